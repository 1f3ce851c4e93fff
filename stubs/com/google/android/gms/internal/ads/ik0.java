// Stand-in for the ad SDK's future helpers.
package com.google.android.gms.internal.ads;

import futures.PendingResult;

final class ik0 {
    private ik0() {
    }

    /** A result already completed with value. */
    static <V> PendingResult<V> h(V value) {
        PendingResult<V> result = new PendingResult<>();
        result.complete(value);
        return result;
    }
}
