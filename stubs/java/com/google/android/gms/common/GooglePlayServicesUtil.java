package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' package helper.
 */
public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** The package context of Google Play services, or null where it isn't installed. */
    public static Context getRemoteContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
