// Stand-in for the ad SDK's JS engine session.
package com.google.android.gms.internal.ads;

final class sl {
}
