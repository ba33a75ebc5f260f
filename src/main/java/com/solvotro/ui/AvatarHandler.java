/*
 * Turns upload status messages into toasts on the fragment's thread. On message 0 it also sends
 * the cached avatar bitmap to the community SDK, hides the overlay and dismisses the popup.
 * Messages 4 and 5 only show a toast, and other codes are ignored.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.umeng.comm.core.impl.CommunityFactory;
import com.solvotro.service.DataApplication;

final class AvatarHandler extends Handler {

	AvatarHandler(final AccountFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final AccountFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(fragment.context, "更换成功", Toast.LENGTH_SHORT).show();
			CommunityFactory.getCommSDK(fragment.context).updateUserProtrait(DataApplication.fingure, null);
			fragment.overlay.setVisibility(View.GONE);
			fragment.popupWindow.dismiss();
			break;
		case 4:
			Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(fragment.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
