package com.lanlabex.bassbooster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The work the screen does each time it starts: the start is counted, and the fifth start offers,
 * once, to rate the app.
 */
final class StartupTasks {

    private static final int RATE_OFFER_START = 5;

    static void prepare(BoosterActivity activity) {
        SharedPreferences settings = activity.getSharedPreferences("boosterdata", Context.MODE_PRIVATE);
        settings.edit().putInt("starts", settings.getInt("starts", 0) + 1).commit();
    }

    static void run(BoosterActivity activity) {
        SharedPreferences settings = activity.getSharedPreferences("boosterdata", Context.MODE_PRIVATE);
        if (settings.getInt("starts", 0) != RATE_OFFER_START) {
            return;
        }
        // The positive answer goes through the rate button, which holds the store links.
        new AlertDialog.Builder(activity)
                .setMessage("Enjoying the bass? Please rate the app.")
                .setPositiveButton("Rate", (dialog, which) -> activity.rateButton.performClick())
                .setNegativeButton("Not now", null)
                .show();
    }
}
