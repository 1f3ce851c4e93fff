/*
 * Stateless singleton that maps an AdInfo to an already-completed result holding an r00 of its
 * value and code; null input yields r00(null, -1).
 */
package com.google.android.gms.internal.ads;

import adinfo.AdInfo;
import futures.PendingResult;

public final class o00 implements Oj0 {
    public static final o00 a = new o00();

    private o00() {
    }

    @Override
    public final PendingResult a(Object obj) {
        AdInfo info = (AdInfo) obj;
        return info == null ?
                ik0.h(new r00(null, -1)) :
                ik0.h(new r00(info.value(), info.code()));
    }
}
