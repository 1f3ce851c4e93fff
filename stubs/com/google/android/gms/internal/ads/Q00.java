// Stand-in for the ad SDK's elapsed-time value.
package com.google.android.gms.internal.ads;

public final class Q00 {
    /** Milliseconds. */
    public final long a;

    public Q00(long a) {
        this.a = a;
    }
}
