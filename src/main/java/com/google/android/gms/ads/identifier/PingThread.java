/*
 * Runs Ping.send with the supplied parameter map on its own thread once started.
 */
package com.google.android.gms.ads.identifier;

import java.util.Map;

final class PingThread
  extends Thread
{
  private Map params;
  
  PingThread(Map map)
  {
    params = map;
  }
  
  @Override
  public final void run()
  {
    Ping.send(params);
  }
}
