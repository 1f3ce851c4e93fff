// Stand-in for the ad SDK's asynchronous function: a value in, a pending result out.
package com.google.android.gms.internal.ads;

import futures.PendingResult;

interface Oj0 {
    PendingResult a(Object obj);
}
