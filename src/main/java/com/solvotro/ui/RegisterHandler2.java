/*
 * Main-thread half of the registration flow. Message 7 from the fragment starts AuthCodeThread
 * with the phone, passing the fragment's handler so the result returns here; 0 starts the
 * countdown, 8 and 9 are CountdownThread3's tick and end, and 88 and the other codes show toasts.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.task.AuthCodeThread;

final class RegisterHandler2 extends Handler
{
	RegisterHandler2(RegisterFragment2 registerFragment2)
	{
		this.fragment = registerFragment2;
	}

	@Override
	public final void handleMessage(Message message)
	{
		// Every reply to the code request but 0 (sent) frees the button for another request.
		if (message.what != 0 && message.what != 7 && message.what != 8)
			this.fragment.counting = Boolean.valueOf(false);
		switch (message.what)
		{
		case -5:
			// obj carries the text to show.
			String s = (String)message.obj;
			Toast.makeText(this.fragment.getActivity(), s, Toast.LENGTH_SHORT).show();
			break;
		case -1:
			Toast.makeText(this.fragment.getActivity(), "手机号为空号", Toast.LENGTH_SHORT).show();
			break;
		case 0:
			//开始倒计时
			this.fragment.counting = Boolean.valueOf(true);
			this.fragment.sendCodeButton.setBackgroundResource(R.drawable.get_sms_blue_bg);
			this.fragment.sendCodeButton.setText(this.fragment.countdownSeconds + "秒以后重发");
			// Starts one CountdownThread3 per 0 message, with the button drawn from the current
			// countdownSeconds.
			new CountdownThread3(this.fragment).start();
			break;
		case 1:
			Toast.makeText(this.fragment.getActivity(), "该号码已经绑定其他账号", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this.fragment.getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.fragment.getActivity(), "发送验证码失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this.fragment.getActivity(), "验证码不对或是过期", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(this.fragment.getActivity(), "手机号错误", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(this.fragment.getActivity(), "号码已绑定其他账号", Toast.LENGTH_SHORT).show();
			break;
		case 7:
			//收到该消息后发送验证码
			String phoneNum = (String)message.obj;
			new AuthCodeThread(this.fragment.getActivity(), this.fragment.handler, phoneNum, 1).start();
			break;
		case 8:
			this.fragment.sendCodeButton.setBackgroundResource(R.drawable.get_sms_blue_bg);
			// The thread has already decremented countdownSeconds before posting 8.
			this.fragment.sendCodeButton.setText(this.fragment.countdownSeconds + "秒以后重发");
			break;
		case 9:
			//倒计时终结
			this.fragment.counting = Boolean.valueOf(false);
			// Clearing counting here and in the thread lets the next code request through;
			// countdownSeconds goes back to 120 for the next run.
			this.fragment.sendCodeButton.setBackgroundResource(R.drawable.get_sms_bg);
			this.fragment.sendCodeButton.setText("获取验证码");
			this.fragment.countdownSeconds = 120;
			break;
		case 88:
			Toast.makeText(this.fragment.getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	final RegisterFragment2 fragment;
}
