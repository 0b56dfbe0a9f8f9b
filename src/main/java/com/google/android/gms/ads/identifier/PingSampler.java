/*
 * Keeps one sampler for the whole process, built from the first context passed; later contexts are
 * ignored. maybePing reads the ping ratio afresh on each call and starts a PingTask on a new
 * thread for a sampled share of calls.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class PingSampler
{
  private static PingSampler instance;
  final Context context;
  
  private PingSampler(Context context)
  {
    this.context = context;
  }
  
  public static PingSampler getInstance(Context context)
  {
    synchronized (PingSampler.class)
    {
      if (instance == null) {
        instance = new PingSampler(context);
      }
      return instance;
    }
  }
  
  final void maybePing(AdvertisingIdClient.Info info, boolean flag, long time)
  {
    // An unset ratio reads as 0, which in effect sends no pings because Math.random() is almost
    // never exactly 0; a ratio of 1 sends every call.
    float ratio = new AdsFlags(context).getFloat("gads:ad_id_use_shared_preference:ping_ratio");
    // Only a sampled fraction (the ping ratio) of calls sends a ping
    if (!(Math.random() > ratio)) {
      new Thread(new PingTask(info, flag, time)).start();
    }
  }
}
