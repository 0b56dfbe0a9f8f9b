package com.google.android.gms.ads.identifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' ad-id ping task: builds the ping's parameters and sends them
 * on a thread of their own (PingThread).
 */
final class PingTask implements Runnable {
    private final AdvertisingIdClient.Info info;
    private final boolean flag;
    private final long time;

    PingTask(AdvertisingIdClient.Info info, boolean flag, long time) {
        this.info = info;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("ad_id_size", info == null || info.id == null ? "-1" : String.valueOf(info.id.length()));
        params.put("limit_ad_tracking", info != null && info.limitAdTracking ? "1" : "0");
        params.put("flag", flag ? "1" : "0");
        params.put("time_spent", String.valueOf(time));
        new PingThread(params).start();
    }
}
