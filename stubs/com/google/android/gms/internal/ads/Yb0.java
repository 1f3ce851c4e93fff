// Stand-in for the ad SDK's byte buffer: its bytes, and how many of them hold data.
package com.google.android.gms.internal.ads;

final class Yb0 {
    private final byte[] data;

    int limit;

    Yb0(int size) {
        data = new byte[size];
    }

    byte[] m() {
        return data;
    }

    void j(int limit) {
        this.limit = limit;
    }
}
