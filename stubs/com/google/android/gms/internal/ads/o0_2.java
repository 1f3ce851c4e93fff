// Stand-in for the ad SDK's seeker: finds where a target sample lies in the input.
package com.google.android.gms.internal.ads;

import java.io.IOException;

interface o0_2 {
    n0_2 a(E0_2 input, long targetTimeUs) throws IOException;

    void c();
}
