// Stand-in for the community SDK's com.umeng.comm.ui.widgets.TextViewFixTouchConsume: only its movement method is used.
package com.umeng.comm.ui.widgets;

import android.text.method.LinkMovementMethod;

public class TextViewFixTouchConsume {

	public static class LocalLinkMovementMethod extends LinkMovementMethod {
		private static final LocalLinkMovementMethod INSTANCE = new LocalLinkMovementMethod();

		public static LocalLinkMovementMethod getInstance() {
			return INSTANCE;
		}
	}
}
