// Stand-in for m.framework.ui.widget.asyncview.g, the share SDK's wrapper of a download stream.
package m.framework.ui.widget.asyncview;

import java.io.FilterInputStream;
import java.io.InputStream;

final class g extends FilterInputStream {

	g(InputStream in) {
		super(in);
	}
}
