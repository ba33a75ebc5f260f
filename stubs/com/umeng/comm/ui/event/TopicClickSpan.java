// Stand-in for the community SDK's com.umeng.comm.ui.event.TopicClickSpan: marks a topic in a text; the SDK's pages are not in this build, so a click does nothing.
package com.umeng.comm.ui.event;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.beans.Topic;

public class TopicClickSpan extends ClickableSpan {

	public TopicClickSpan(Context context, Topic topic) {
	}

	@Override
	public void onClick(View widget) {
	}
}
