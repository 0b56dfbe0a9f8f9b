package com.google.android.gms.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.w;

final class e
{
  private SharedPreferences a;
  
  e(Context context)
  {
    try
    {
      // Any failure here, including a null context, leaves the preferences null, so every getter
      // returns its default.
      Context remoteContext = w.e(context);
      a = remoteContext == null ? null : remoteContext.getSharedPreferences("google_ads_flags", 0);
    }
    catch (Throwable t)
    {
      a = null;
    }
  }
  
  final String a(String key, String defaultValue)
  {
    try
    {
      if (a != null) {
        defaultValue = a.getString(key, defaultValue);
      }
    }
    catch (Throwable t) {}
    return defaultValue;
  }
  
  final boolean a(String key)
  {
    boolean value = false;
    try
    {
      if (a != null) {
        value = a.getBoolean(key, false);
      }
    }
    catch (Throwable t) {}
    return value;
  }
  
  final float b(String key)
  {
    float value = 0.0F;
    try
    {
      if (a != null) {
        value = a.getFloat(key, 0.0F);
      }
    }
    catch (Throwable t) {}
    return value;
  }
}
