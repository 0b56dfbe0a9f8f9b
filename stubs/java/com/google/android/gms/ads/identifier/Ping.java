package com.google.android.gms.ads.identifier;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Play services' ad-id ping, an ad service that isn't rebuilt: it logs the
 * ping's parameters and sends nothing.
 */
final class Ping {
    static final String TAG = "AdIdPing";

    static void send(Map map) {
        Log.i(TAG, "ping " + map);
    }
}
