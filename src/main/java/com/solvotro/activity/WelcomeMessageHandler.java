/*
 * Sets the shared firstRunFlag from startup results. Code 0 makes it true only when the list has
 * at least one row, and code 5 makes it false.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 
 * 启动页面UI主线程消息处理
 * 
 */
final class WelcomeMessageHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeMessageHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			List<List<String>> list = (List<List<String>>) msg.obj;
			// A null list counts as empty, so it sets the flag to false.
			if (list == null || list.size() == 0)
				WelcomeActivity.firstRunFlag = false;
			else
				WelcomeActivity.firstRunFlag = true;
			break;
		case 5:
			WelcomeActivity.firstRunFlag = false;
			break;
		}
		super.handleMessage(msg);
	}
}
