// Stand-in for m.framework.ui.widget.asyncview.d, the share SDK's image request: a URL, its worker and the bitmap delivered.
package m.framework.ui.widget.asyncview;

import android.graphics.Bitmap;

final class d {
	String a;
	h c;
	Bitmap b;

	static void access$1600(d request, Bitmap bitmap) {
		request.b = bitmap;
	}
}
