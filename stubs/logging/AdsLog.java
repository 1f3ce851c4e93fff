// Stand-in for the ad SDK's logger: to Android's log.
package logging;

import android.util.Log;

public final class AdsLog {
    private AdsLog() {
    }

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
