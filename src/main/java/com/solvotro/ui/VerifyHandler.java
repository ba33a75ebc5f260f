/*
 * Main-thread side of the code request flow, working on VerifyCodeFragment's fields: code 7 starts
 * the network request, 0 marks the code as sent and starts CountdownThread4, 8 and 9 draw and end
 * the countdown, and the other codes show a toast. Apart from 0, 7 and 8, every code clears
 * counting, so errors re-enable the button.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.task.AuthCodeThread;

final class VerifyHandler extends Handler {

	VerifyHandler(VerifyCodeFragment verifyCodeFragment) {
		super();
		this.fragment = verifyCodeFragment;
	}

	public final void handleMessage(Message msg) {
		String reason;
		// Every reply to the code request but 0 (sent) frees the button for another request.
		if (msg.what != 0 && msg.what != 7 && msg.what != 8)
			fragment.counting = false;
		switch (msg.what) {
		case 7:// 向服务器发送内容
			
			reason = (String) msg.obj;
			// The fragment's own handler is passed on, so the request's replies come back to this
			// handler.
			new AuthCodeThread(fragment.getActivity(), fragment.handler,
					reason, 4).start();

			break;
		case 0:
			fragment.counting = true;
			// This number is what submit later compares with the typed one.
			fragment.phone = (String) msg.obj;
			//修改按钮背景
			fragment.codeButton.setBackgroundResource(R.drawable.code_btn_wait);
			// Shown at once, e.g. "120秒以后重发", before the first tick arrives a second later.
			fragment.codeButton.setText(fragment.countdown + "秒以后重发");
			CountdownThread4 thread = new CountdownThread4(fragment);
			thread.start();
			break;
		case -5:
			reason = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), reason,
					Toast.LENGTH_SHORT).show();
			break;
		case -1:
			reason = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), reason,
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			reason = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), reason,
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			reason = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), reason,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			reason = (String) msg.obj;
			Toast.makeText(fragment.getActivity(), reason,
					Toast.LENGTH_SHORT).show();
			break;
		case 99:
			Toast.makeText(fragment.getActivity(), "网络异常",
					Toast.LENGTH_SHORT).show();
			break;
		case 8:// 更新Button文字
			fragment.codeButton.setBackgroundResource(R.drawable.code_btn_wait);
			fragment.codeButton.setText(fragment.countdown + "秒以后重发");
			break;
		case 9:// 结束底部按钮状态
			fragment.counting = false;
			fragment.codeButton.setBackgroundResource(R.drawable.code_btn_ready);
			fragment.codeButton.setText("获取验证码");
			fragment.countdown = 120;// 复位秒数
			break;
		default:
			break;
		}
	}

	final VerifyCodeFragment fragment;
}
