// Stand-in for the ad SDK's FLAC stream information.
package com.google.android.gms.internal.ads;

final class R0_2 {
    /** Minimum frame size in bytes. */
    final int c;

    /** Samples in each frame where the block size is fixed. */
    final int blockSize;

    /** Total samples. */
    final long j;

    R0_2(int minFrameSize, int blockSize, long totalSamples) {
        this.c = minFrameSize;
        this.blockSize = blockSize;
        this.j = totalSamples;
    }
}
