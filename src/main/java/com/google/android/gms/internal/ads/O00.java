/*
 * When called, returns the clock's current time minus the stored record's time, wrapped in a Q00.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

import services.AdServices;

public final class O00 implements Callable {
    public final P00 a;

    public O00(P00 a) {
        this.a = a;
    }

    @Override
    public final Object call() {
        return new Q00(AdServices.clock().now() - AdServices.state().store().record().time());
    }
}
