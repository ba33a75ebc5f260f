/*
 * Worker thread for the image cache state held in c. It takes requests from c's two vectors and
 * serves each from the in-memory map, from a cache file or from an HTTP(S) download. The loop runs
 * while c.c is true and ends once it turns false. With c_3 set, the worker serves only memory and
 * file hits and moves misses to g; otherwise it takes g's oldest request first, then d's newest,
 * and may download. d_3 holds the request in progress and is cleared when that request ends.
 */
package m.framework.ui.widget.asyncview;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

final class h extends Thread
{
  d d_3;
  c a;
  /**
   * Time in milliseconds of this worker's creation or of its latest loop pass.
   */
  long b;
  /**
   * Chooses the mode in run(): true serves only memory and file hits.
   */
  boolean c_3;

  public h(c paramc)
  {
    this.a = paramc;
    this.b = System.currentTimeMillis();
  }

  // writes the bitmap to the cache file; png and gif sources are kept as PNG, the rest as JPEG
  static void access$1600(Bitmap paramBitmap, File paramFile)
  {
    try
    {
      // Any existing file is replaced, and missing parent directories are made before the new file
      // is created.
      if (paramFile.exists())
        paramFile.delete();
      if (!paramFile.getParentFile().exists())
        paramFile.getParentFile().mkdirs();
      paramFile.createNewFile();
      Bitmap.CompressFormat localCompressFormat = Bitmap.CompressFormat.JPEG;
      String str = m.framework.b.g.a(paramFile.getAbsolutePath());
      if ((str != null) && ((str.endsWith("png")) || (str.endsWith("gif"))))
        localCompressFormat = Bitmap.CompressFormat.PNG;
      FileOutputStream localFileOutputStream = new FileOutputStream(paramFile);
      paramBitmap.compress(localCompressFormat, 100, localFileOutputStream);
      localFileOutputStream.flush();
      localFileOutputStream.close();
      return;
    }
    catch (Throwable localThrowable)
    {
      // On any failure, the partly written file is deleted so a broken image is not left in the
      // cache.
      if (paramFile.exists())
        paramFile.delete();
    }
  }

  static void access$1900(h paramh)
  {
    paramh.d_3 = null;
  }

  public final void interrupt()
  {
    try
    {
      // Any Throwable thrown by the interrupt is swallowed.
      super.interrupt();
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }

  /**
   * Loads one request from its cache file if that exists, otherwise by HTTP GET. A non-200 status
   * throws with the response body as the message, and run() catches and prints it.
   */
  private void a(d paramd)
    throws Throwable
  {
    this.d_3 = paramd;
    this.d_3.c = this;
    // The file name is derived from the request key paramd.a by m.framework.b.a_2.a.
    File localFile = new File(this.a.e, m.framework.b.a_2.a(paramd.a));
    Bitmap localBitmap;
    if (localFile.exists())
    {
      String str = localFile.getAbsolutePath();
      localBitmap = m.framework.b.g.a(new File(str));
      if (localBitmap != null)
      {
        this.a.b.put(paramd.a, localBitmap);
        d.access$1600(paramd, localBitmap);
      }
      this.d_3 = null;
    }
    else
    {
      new m.framework.a.a_2();
      String url = paramd.a;
      m.framework.a.b callback = new i(this, localFile, paramd);
      HttpGet get = new HttpGet(url);
      HttpClient client;
      // For https URLs the client gets a thread-safe connection manager with http on port 80 and
      // https on 443; other URLs use a default client.
      if (url.startsWith("https://"))
      {
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", socketFactory, 443));
        ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);
        client = new DefaultHttpClient(conMgr, params);
      }
      else
      {
        client = new DefaultHttpClient();
      }
      HttpResponse response = client.execute(get);
      if (response.getStatusLine().getStatusCode() == 200)
      {
        InputStream is = response.getEntity().getContent();
        // The callback i decodes the stream, writes the cache file, stores the bitmap and passes
        // it on, so localBitmap is left null and the block at the end is skipped.
        callback.a(is);
        is.close();
        client.getConnectionManager().shutdown();
        localBitmap = null;
      }
      else
      {
        // The body is read as error text before the connection manager is shut down, and then
        // thrown.
        String err = EntityUtils.toString(response.getEntity(), "utf-8");
        client.getConnectionManager().shutdown();
        throw new Throwable(err);
      }
    }
    if (localBitmap != null)
    {
      this.a.b.put(paramd.a, localBitmap);
      d.access$1600(paramd, localBitmap);
    }
    this.d_3 = null;
  }

  public final void run()
  {
    while (true)
      if (this.a.c)
        try
        {
          // this mode serves memory and file hits; network requests are queued to the other list
          if (this.c_3)
          {
            d locald3 = null;
            int i = this.a.d.size();
            if (i > 0)
            {
              // Takes the newest request, from the end of d.
              locald3 = (d)this.a.d.remove(i - 1);
            }
            if (locald3 != null)
            {
              Bitmap localBitmap3 = (Bitmap)this.a.b.get(locald3.a);
              if (localBitmap3 != null)
              {
                this.d_3 = locald3;
                this.d_3.c = this;
                d.access$1600(locald3, localBitmap3);
              }
              else if (new File(this.a.e, m.framework.b.a_2.a(locald3.a)).exists())
              {
                a(locald3);
              }
              else
              {
                // When g already holds more than 40, all of d is dropped and g's oldest is removed
                // before the add, so g peaks at 41: at 41 it falls to 40, then the add brings it
                // back to 41.
                if (this.a.g.size() > 40)
                {
                  while (this.a.d.size() > 0)
                    this.a.d.remove(0);
                  this.a.g.remove(0);
                }
                this.a.g.add(locald3);
              }
              this.b = System.currentTimeMillis();
            }
            else
            {
              this.b = System.currentTimeMillis();
              // Nothing is queued, so the worker waits 30 ms before polling again.
              h.sleep(30L);
            }
          }
          else
          {
            d locald1 = null;
            if (this.a.g.size() > 0)
            {
              // g is served oldest first; d is used only when g is empty, newest first.
              locald1 = (d)this.a.g.remove(0);
            }
            d locald2 = locald1;
            if (locald2 == null)
            {
              int k = this.a.d.size();
              if (k > 0)
              {
                locald2 = (d)this.a.d.remove(k - 1);
              }
            }
            if (locald2 != null)
            {
              Bitmap localBitmap1 = (Bitmap)this.a.b.get(locald2.a);
              if (localBitmap1 != null)
              {
                this.d_3 = locald2;
                this.d_3.c = this;
                d.access$1600(locald2, localBitmap1);
              }
              else
              {
                // Not in memory, so a() reads the cache file or downloads the image.
                a(locald2);
              }
              this.b = System.currentTimeMillis();
            }
            else
            {
              this.b = System.currentTimeMillis();
              h.sleep(30L);
            }
          }
        }
        catch (Throwable localThrowable)
        {
          // An error in one request is printed, and the loop goes on to the next.
          localThrowable.printStackTrace();
        }
      else
        return;
  }
}
