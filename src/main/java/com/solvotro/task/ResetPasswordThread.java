/*
 * Resets the password on a background thread using only the mobile number, verification code and
 * new password, with no user id or token, through the UserResetPassword service. Result 0 posts
 * what 0, 3 posts 3, 8 posts -5, and any other result or no response posts 99, each failure with a
 * text in obj.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

public final class ResetPasswordThread extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private String mobile;
	private String authCode;
	private String password;

	public ResetPasswordThread(Context context, Handler handler,
			String mobile, String authCode, String password) {

		this.handler = handler;
		this.mobile = mobile;
		this.authCode = authCode;
		this.password = password;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("mobile", mobile);
		rp.put("authcode", authCode);
		rp.put("password", password);
		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserResetPassword", rp, ServerConfig.debugMode);

		Message msg = handler.obtainMessage();
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				// Unlike ModifyPasswordThread, success stores the returned token without setting
				// the token type.
				userSession
						.setToken(response.getProperty("token").toString());
				userSession.saveToPrefs();
				msg.what = 0;
			} else if ("3".equals(status)) {
				msg.what = 3;
				msg.obj = "验证码错误";
			} else if ("8".equals(status)) {
				msg.what = -5;
				msg.obj = "验证码超时";
			} else {
				msg.what = 99;
				msg.obj = "修改密码失败";
			}
		} else {
			// A network failure shares code 99 with an unknown result and differs only in the obj
			// text.
			msg.obj = "网络异常";
			msg.what = 99;
		}
		handler.sendMessage(msg);

	}

}
