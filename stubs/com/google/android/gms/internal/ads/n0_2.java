// Stand-in for the ad SDK's seek search result.
package com.google.android.gms.internal.ads;

final class n0_2 {
    static final int FOUND = 0;

    static final int UNDERESTIMATED = 1;

    static final int OVERESTIMATED = 2;

    final int type;

    /** The first sample of the frame the search stopped at; -1 where the target was found. */
    final long sample;

    final long position;

    private n0_2(int type, long sample, long position) {
        this.type = type;
        this.sample = sample;
        this.position = position;
    }

    static n0_2 e(long position) {
        return new n0_2(FOUND, -1, position);
    }

    static n0_2 f(long sample, long position) {
        return new n0_2(UNDERESTIMATED, sample, position);
    }

    static n0_2 d(long sample, long position) {
        return new n0_2(OVERESTIMATED, sample, position);
    }
}
