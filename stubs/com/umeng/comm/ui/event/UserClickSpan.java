// Stand-in for the community SDK's com.umeng.comm.ui.event.UserClickSpan: marks an @user in a text; the SDK's pages are not in this build, so a click does nothing.
package com.umeng.comm.ui.event;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;

public class UserClickSpan extends ClickableSpan {

	public UserClickSpan(Context context, CommUser user) {
	}

	@Override
	public void onClick(View widget) {
	}
}
