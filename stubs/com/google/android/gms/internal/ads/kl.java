// Stand-in for the ad SDK's session handler: it takes in the newest session.
package com.google.android.gms.internal.ads;

class kl {
    sl session;

    void d(sl session) {
        this.session = session;
    }
}
