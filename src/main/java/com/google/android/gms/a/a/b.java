package com.google.android.gms.a.a;

import java.util.Map;

final class b
  extends Thread
{
  private Map a;
  
  /**
   * Keeps the map as given; it is read only when run executes on this thread.
   */
  b(Map map)
  {
    a = map;
  }
  
  @Override
  public final void run()
  {
    new f();
    f.a(a);
  }
}
