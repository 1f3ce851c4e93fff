// Stand-in for the ad SDK's input helpers.
package com.google.android.gms.internal.ads;

import java.io.IOException;

final class H0_2 {
    private H0_2() {
    }

    /**
     * Peeks up to length bytes into target at offset, fewer where the input ends, and gives where
     * the peeked bytes end in target.
     */
    static int a(E0_2 input, byte[] target, int offset, int length) throws IOException {
        int count = (int) Math.min(length, input.i() - input.b());
        ((t0_2) input).E(target, offset, count, false);
        return offset + count;
    }
}
