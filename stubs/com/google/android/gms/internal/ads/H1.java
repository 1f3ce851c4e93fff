// Stand-in for the ad SDK's stream information handed to the FLAC seeker, which keeps none of it.
package com.google.android.gms.internal.ads;

final class H1 {
}
