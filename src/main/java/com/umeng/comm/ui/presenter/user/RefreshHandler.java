/*
 * Polls TopicPresenter's loader on message 1: while the loader is not idle it reposts the same
 * message after 100 ms, and it stops posting once the loader is idle.
 */
package com.umeng.comm.ui.presenter.user;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final TopicPresenter presenter;

	RefreshHandler(TopicPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			boolean isIdle = presenter.loader.isIdle();
			// 未就绪时延迟后再次检查
			if (!isIdle) {
				presenter.handler.sendEmptyMessageDelayed(1, 100);
			}
		}
	}
}
