/*
 * Receives the downloaded response stream for one request. It wraps the stream in g and decodes it
 * with m.framework.b.g.a. When the result is non-null and not recycled, it writes the bitmap to
 * cache file b, puts it in the shared map under the request key and passes it to d.access$1600.
 */
package m.framework.ui.widget.asyncview;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

final class i
  implements m.framework.a.b
{
  private final File b;
  private final d c_3;
  final h a;

  i(h paramh, File paramFile, d paramd)
  {
    this.a = paramh;
    this.b = paramFile;
    this.c_3 = paramd;
  }

  public final void a(InputStream paramInputStream)
  {
	Bitmap localBitmap;
    g localObject = new g(paramInputStream);
    localBitmap = m.framework.b.g.a(localObject);
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
    {
    	h.access$1600(localBitmap, this.b);
          if (localBitmap != null)
          {
            this.a.a.b.put(this.c_3.a, localBitmap);
            d.access$1600(this.c_3, localBitmap);
          }
          this.a.d_3 = null;
      }
      else
      {
        // A null or recycled bitmap ends the request with nothing delivered, but the worker's
        // current request is still cleared.
        this.a.d_3 = null;
        return;
      }
  }
}
