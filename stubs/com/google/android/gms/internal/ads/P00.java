// Stand-in for the ad SDK's owner of the elapsed-time task; the task reads nothing from it.
package com.google.android.gms.internal.ads;

public final class P00 {
}
