package com.google.android.gms.a.a;

/**
 * Stand-in for Google Play services' advertising-id client; it holds only the ad-id info.
 */
public class a {
    /** The ad-id info: the id and whether ad tracking is limited. */
    public static final class a_2 {
        final String id;
        final boolean limitAdTracking;

        public a_2(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
