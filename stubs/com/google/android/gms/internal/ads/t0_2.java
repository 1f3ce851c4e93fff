// Stand-in for the ad SDK's media input, over bytes in memory.
package com.google.android.gms.internal.ads;

import java.io.EOFException;

class t0_2 implements E0_2 {
    private final byte[] data;

    private final long position;

    private long peekPosition;

    t0_2(byte[] data, long position) {
        this.data = data;
        this.position = position;
        this.peekPosition = position;
    }

    @Override
    public long b() {
        return peekPosition;
    }

    @Override
    public long e() {
        return position;
    }

    @Override
    public long i() {
        return data.length;
    }

    @Override
    public void k() {
        peekPosition = position;
    }

    /** Peeks length bytes into target at offset; false, where allowEnd, if the input ends first. */
    boolean E(byte[] target, int offset, int length, boolean allowEnd) throws EOFException {
        if (!f(length, allowEnd)) {
            return false;
        }
        System.arraycopy(data, (int) (peekPosition - length), target, offset, length);
        return true;
    }

    /** Moves the peek position on; false, where allowEnd, if the input ends first. */
    boolean f(int length, boolean allowEnd) throws EOFException {
        if (peekPosition + length > data.length) {
            if (allowEnd) {
                return false;
            }
            throw new EOFException();
        }
        peekPosition += length;
        return true;
    }
}
