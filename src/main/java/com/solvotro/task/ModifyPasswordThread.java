/*
 * Changes the password on a background thread by sending user id, token, old password and new
 * password to the UserModifyPassword service. Result 0 posts what 0; results 5 and 2 post their
 * own code with a text; any other result, or no response, posts 99.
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

public final class ModifyPasswordThread extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private String oldPassword;
	private String newPassword;

	public ModifyPasswordThread(Context context, Handler handler,
			String oldPassword, String newPassword) {
		this.handler = handler;
		this.oldPassword = oldPassword;
		userSession = UserInfo.getInstance(context);
		this.newPassword = newPassword;
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("oldpassword", oldPassword);
		rp.put("newpassword", newPassword);

		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserModifyPassword", rp, ServerConfig.debugMode);
		Message msg = handler.obtainMessage();
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				// Success returns a new token that replaces the stored one; token type 1 is set
				// and both are persisted together.
				userSession
						.setToken(response.getProperty("token").toString());
				userSession.setTokenType(1);
				userSession.saveToPrefs();
				msg.what = 0;
			} else if ("5".equals(status)) {
				msg.what = 5;
				msg.obj = "密码验证错误";
			} else if ("2".equals(status)) {
				msg.what = 2;
				msg.obj = "账号离线";
			} else {
				msg.what = 99;
				msg.obj = "修改密码异常";
			}
		} else {
			// A network failure and an unknown result share code 99 and differ only in the obj
			// text.
			msg.obj = "网络异常";
			msg.what = 99;
		}
		handler.sendMessage(msg);
	}
}
