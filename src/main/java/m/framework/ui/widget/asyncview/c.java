/*
 * Holds the one instance, made by the synchronized a(String), of the cache's shared state: a
 * directory created if missing, two request vectors, five h slots and a weak bitmap map.
 */
package m.framework.ui.widget.asyncview;

import java.io.File;
import java.util.Vector;
import java.util.WeakHashMap;

public final class c
{
  private static c a;
  File e;
  Vector g;
  boolean c;
  Vector d;
  h[] f;
  WeakHashMap b;

  public static synchronized void a(String paramString)
  {
    if (a == null)
      a = new c(paramString);
  }

  private c(String paramString)
  {
    this.d = new Vector();
    this.g = new Vector();
    this.f = new h[5];
    this.b = new WeakHashMap();
    this.e = new File(paramString);
    if (!this.e.exists())
      this.e.mkdirs();
    new e(this);
  }
}
