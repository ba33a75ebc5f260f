/*
 * Binds a mobile number to the logged-in account on a background thread, sending user id, token,
 * number, verification code and password to the UserBindMobile service. run() turns the server
 * result into one Handler message: 0 gives what 10, results 2, 3 and 8 give 2, 3 and -5, and any
 * other result gives 99, each with a text in obj.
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

public final class BindMobileThread extends Thread {
	private Context context;
	private Handler handler;
	private UserInfo userSession;
	private String mobile;
	private String authCode;
	private String password;

	/**
	 * 绑定手机
	 */
	public BindMobileThread(Context context, Handler handler, String mobile,
			String authCode, String password) {
		this.context = context;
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
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("mobile", mobile);
		rp.put("authcode", authCode);
		rp.put("password", password);

		// The message is obtained before the call, so each branch below only fills in what and
		// obj.
		Message msg = handler.obtainMessage();

		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserBindMobile", rp, ServerConfig.debugMode);
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				// On success the bound number comes from the server reply, not from the input, and
				// is stored as the mobile but not written to prefs here.
				userSession.setMobile(response.getProperty("mobile").toString());
				msg.obj = "绑定成功";
				msg.what = 10;
			} else if ("2".equals(status)) {
				msg.what = 2;
				msg.obj = "号码已绑定其他账号";
			} else if ("3".equals(status)) {
				msg.what = 3;
				msg.obj = "验证码错误";
			} else if ("8".equals(status)) {
				msg.what = -5;
				msg.obj = "验证码超时";
			} else {
				msg.what = 99;
				msg.obj = "绑定失败";
			}
		} else {
			// A null response shares code 99 with the unknown-result case and differs only in the
			// obj text.
			msg.what = 99;
			msg.obj = "网络异常";
		}

		handler.sendMessage(msg);
	}
}
