package com.google.android.gms.a.a;

import android.content.Context;

public class c
{
  private static c b;
  final Context a;
  
  private c(Context context)
  {
    a = context;
  }
  
  public static c a(Context context)
  {
    synchronized (c.class)
    {
      // The first caller's context is kept for every later call; later contexts are ignored.
      if (b == null) {
        b = new c(context);
      }
      return b;
    }
  }
  
  final void a(a.a_2 info, boolean flag, long time)
  {
    // Reads 0 when the preference is absent or unreadable.
    float ratio = new e(a).b("gads:ad_id_use_shared_preference:ping_ratio");
    // Only a sampled fraction (the ping ratio) of calls sends a ping
    if (!(Math.random() > ratio)) {
      new Thread(new d(info, flag, time)).start();
    }
  }
}
