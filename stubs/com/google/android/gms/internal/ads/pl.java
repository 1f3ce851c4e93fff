// Stand-in for the ad SDK's owner of the session callback; the callback reads nothing from it.
package com.google.android.gms.internal.ads;

final class pl {
}
