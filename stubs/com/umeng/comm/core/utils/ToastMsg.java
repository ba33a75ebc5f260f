// Stand-in for the community SDK's com.umeng.comm.core.utils.ToastMsg.
package com.umeng.comm.core.utils;

import android.widget.Toast;

public final class ToastMsg {

	public static void showShortMsgByResName(String name) {
		Toast.makeText(ResFinder.context, ResFinder.getString(name), Toast.LENGTH_SHORT).show();
	}
}
