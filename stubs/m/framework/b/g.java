// Stand-in for m.framework.b.g, the share SDK's bitmap helper: file extension and bitmap decoding.
package m.framework.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

public class g {

	/** The lower-case extension of the path's last segment, or null. */
	public static String a(String path) {
		int dot = path.lastIndexOf('.');
		return dot <= path.lastIndexOf('/') ? null : path.substring(dot + 1).toLowerCase();
	}

	public static Bitmap a(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static Bitmap a(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}
}
