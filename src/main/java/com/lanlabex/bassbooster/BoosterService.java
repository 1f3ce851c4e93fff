/*
 * Service that reapplies the saved bass level after the activity pauses: each start command
 * recreates the global effect and sets it from the "alexis" value in "boosterdata", defaulting to
 * 1. onDestroy releases the effect, and binding is not supported.
 */
package com.lanlabex.bassbooster;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.os.IBinder;
import android.util.Log;

public class BoosterService extends Service {
    private BassBoost bassBoost;

    public void enableBassBoost() {
        try {
            // Priority 10 on session 0, the same as the activity uses, applied to the global
            // output mix. The previous effect is released first.
            if (bassBoost != null) bassBoost.release();
            bassBoost = new BassBoost(10, 0);
            bassBoost.setEnabled(true);
        }
        catch (Exception e) {
            Log.e( "BassBooster","error enabling bass booster" );
        }
    }

    private void setStrength(int strength) {
        try {
            // Uses the same mapping as the activity, percent times 10, e.g. 40 becomes 400.
            bassBoost.setStrength((short) (strength * 10.0));
        }
        catch (Exception e) {
            Log.e( "BassBooster","error setting bass boost" );
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        if (bassBoost != null) bassBoost.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        SharedPreferences settings = getSharedPreferences("boosterdata", MODE_PRIVATE);
        enableBassBoost();
        setStrength(settings.getInt("alexis",  1));
        // START_STICKY asks the system to restart the service after it is killed, which runs
        // onStartCommand again and reapplies the saved level.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }
}
