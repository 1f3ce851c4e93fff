// Stand-in for the ad SDK's callback interface.
package com.google.android.gms.internal.ads;

interface Yr {
    void a(Object obj);
}
