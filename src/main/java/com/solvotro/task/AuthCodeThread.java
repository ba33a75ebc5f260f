/*
 * Sends a mobile number and a type to the GetAuthCodeByMobileAndType service on a background
 * thread. It reports the outcome to the handler as one Message. The server's result string picks
 * the what code and a text in obj, and on success obj carries the mobile value returned by the
 * server.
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

/**
 * 获取手机验证码线程
 */
public final class AuthCodeThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	private String mobile;
	private int type;
	public AuthCodeThread(Context cmt, Handler handler, String mobile,int type) {
		this.handler = handler;
		this.mobile = mobile;
		userData = UserInfo.getInstance(cmt);
		this.type = type;
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();
		requestParams.put("mobile", mobile);
		requestParams.put("type", type);

		SoapObject js = ApiClient.request(ServerConfig.baseUrl,
				"GetAuthCodeByMobileAndType", requestParams,
				ServerConfig.debugMode);

		// Server result "8" maps to what -5, not 8. Any result not listed, such as "5", gives what
		// 3 with the failure text.
		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				msg.obj = js.getProperty("mobile").toString();
				msg.what = 0;
			} else if ("-1".equals(result)) {
				msg.what = -1;
				msg.obj = "手机号为空号";
			} else if ("1".equals(result)) {
				msg.what = 1;
				msg.obj = "已经绑定其他账号";
			} else if ("2".equals(result)) {
				msg.what = 2;
				msg.obj = "没有该账号";
			}else if ("8".equals(result)) {
				msg.what = -5;
				msg.obj = "验证码已过期";
			} else {
				//验证码发送失败
				msg.what = 3;
				msg.obj = "发送验证码失败";
			}
		} else {
			// 请求服务器失败
			msg.what = 99;
		}
		// When the request returned null, what is 99 and obj stays null, so the handler has no
		// text to show for that code.
		handler.sendMessage(msg);
	}

}
