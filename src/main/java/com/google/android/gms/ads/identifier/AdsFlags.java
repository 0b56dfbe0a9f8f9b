/*
 * Reads ad flags from the "google_ads_flags" shared preferences opened through the Google Play
 * services remote context. Each getter returns its default when those preferences could not be
 * opened or when the read throws: the caller's value for strings, false for booleans and 0 for
 * floats. The constructor catches any Throwable, so building one never fails.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesUtil;

final class AdsFlags
{
  /**
   * Null when there is no remote context or opening it threw; every getter then skips the lookup.
   */
  private SharedPreferences preferences;
  
  AdsFlags(Context context)
  {
    try
    {
      Context remoteContext = GooglePlayServicesUtil.getRemoteContext(context);
      preferences = remoteContext == null ? null : remoteContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }
    catch (Throwable t)
    {
      preferences = null;
    }
  }
  
  final String getString(String key, String defaultValue)
  {
    try
    {
      if (preferences != null) {
        // A stored value of another type makes SharedPreferences throw ClassCastException, which
        // is swallowed here, so the caller's default comes back.
        defaultValue = preferences.getString(key, defaultValue);
      }
    }
    catch (Throwable t) {}
    return defaultValue;
  }
  
  final boolean getBoolean(String key)
  {
    boolean value = false;
    try
    {
      if (preferences != null) {
        value = preferences.getBoolean(key, false);
      }
    }
    catch (Throwable t) {}
    return value;
  }
  
  final float getFloat(String key)
  {
    float value = 0.0F;
    try
    {
      if (preferences != null) {
        value = preferences.getFloat(key, 0.0F);
      }
    }
    catch (Throwable t) {}
    return value;
  }
}
