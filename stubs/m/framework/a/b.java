// Stand-in for m.framework.a.b, the share SDK's callback that receives a downloaded body.
package m.framework.a;

import java.io.InputStream;

public interface b {

	void a(InputStream in);
}
