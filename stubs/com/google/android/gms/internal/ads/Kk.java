// Stand-in for the ad SDK's JS engine: each call of k() makes a new session.
package com.google.android.gms.internal.ads;

class Kk {
    sl k() {
        return new sl();
    }
}
