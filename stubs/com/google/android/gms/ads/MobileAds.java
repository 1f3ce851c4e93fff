// Stand-in for the ad service's entry point: initialising it only tells the listener it is ready.
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitListener;
import initialization.InitStatus;

public class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, InitListener listener) {
        listener.onInitializationComplete(new InitStatus());
    }
}
