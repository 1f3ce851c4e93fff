// Stand-in for the ad SDK's media input: a read position, and a peek position ahead of it.
package com.google.android.gms.internal.ads;

interface E0_2 {
    /** The peek position. */
    long b();

    /** The read position. */
    long e();

    /** The length in bytes. */
    long i();

    /** Moves the peek position back to the read position. */
    void k();
}
