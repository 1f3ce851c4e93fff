// Stand-in for the ad SDK's ad-info result: a value and a code.
package com.google.android.gms.internal.ads;

final class r00 {
    final String a;

    final int b;

    r00(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
