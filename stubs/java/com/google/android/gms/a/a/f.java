package com.google.android.gms.a.a;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Play services' ad-id ping, an ad service that isn't rebuilt: it logs the
 * ping's parameters and sends nothing.
 */
final class f {
    static final String TAG = "AdIdPing";

    static void a(Map map) {
        Log.i(TAG, "ping " + map);
    }
}
