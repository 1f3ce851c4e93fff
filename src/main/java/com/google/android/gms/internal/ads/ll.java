/*
 * Callback that takes a Kk engine, logs the request, gets a new session from engine.k() and passes
 * it to the handler's d method.
 */
package com.google.android.gms.internal.ads;

import logging.AdsLog;

final class ll implements Yr {

    final kl a;

    @Override
    public final void a(Object obj) {
        Kk engine = (Kk) obj;
        AdsLog.log("Getting a new session for JS Engine.");
        sl session = engine.k();
        a.d(session);
    }

    ll(pl parent, kl handler) {
        this.a = handler;
    }
}
