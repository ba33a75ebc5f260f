// Stand-in for the community SDK's com.umeng.comm.ui.event.HashTagClickSpan: marks a #topic# in a text; the SDK's pages are not in this build, so a click does nothing.
package com.umeng.comm.ui.event;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

public class HashTagClickSpan extends ClickableSpan {

	public HashTagClickSpan(Context context, String tag) {
	}

	@Override
	public void onClick(View widget) {
	}
}
