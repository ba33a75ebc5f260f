// Stand-in for android.net.http.AndroidHttpClient (Android's legacy Apache HTTP client), over httpclient 4.5.
package android.net.http;

import org.apache.http.HttpHost;
import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient extends DefaultHttpClient {

	private AndroidHttpClient() {
		// pooled, so one client serves several threads at once
		super(new PoolingClientConnectionManager() {
			// as on Android, a refused connection is an HttpHostConnectException
			@Override
			protected ClientConnectionOperator createConnectionOperator(SchemeRegistry schemes) {
				return new DefaultClientConnectionOperator(schemes) {
					@Override
					public void openConnection(OperatedClientConnection conn, HttpHost target,
							InetAddress local, HttpContext context, HttpParams params) throws IOException {
						try {
							super.openConnection(conn, target, local, context, params);
						} catch (ConnectException e) {
							throw new HttpHostConnectException(target, e);
						}
					}
				};
			}
		});
	}

	/**
	 * Android's newInstance also sets connection and socket timeouts and turns off redirects. In
	 * this stub it sets only the user agent and a proxy route planner.
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient client = new AndroidHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		// honour the JVM proxy setting (http.proxyHost/http.proxyPort)
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
		return client;
	}
}
