// Stand-in for the ad SDK's holder of a frame's first sample number.
package com.google.android.gms.internal.ads;

final class M0_2 {
    long a;
}
