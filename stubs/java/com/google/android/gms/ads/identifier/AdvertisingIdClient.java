package com.google.android.gms.ads.identifier;

/**
 * Stand-in for Google Play services' advertising-id client; it holds only the ad-id info.
 */
public class AdvertisingIdClient {
    /** The ad-id info: the id and whether ad tracking is limited. */
    public static final class Info {
        final String id;
        final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
