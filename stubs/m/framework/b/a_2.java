// Stand-in for m.framework.b.a_2, the share SDK's cache file namer.
package m.framework.b;

import java.math.BigInteger;
import java.security.MessageDigest;

public class a_2 {

	/** The MD5 of the URL in hex, plus the URL's extension (so PNG and GIF stay PNG in the cache). */
	public static String a(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			String ext = g.a(url.replaceAll("[?#].*", ""));
			return String.format("%032x", new BigInteger(1, md5)) + (ext == null ? "" : "." + ext);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
