/*
 * Subscribes the current user to another ranked user on a background thread, sending that user's
 * id and nickname with a type to the SubscribeUser service. UserInfo is not changed; the
 * subscribed RankUser is passed back in obj on success.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.RankUser;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

public final class SubscribeUserThread extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private RankUser subscribedUser;
	private int type;
	private int baseCode;

	public SubscribeUserThread(Context context, Handler handler,
			RankUser subscribedUser, int type) {
		this.handler = handler;
		userSession = UserInfo.getInstance(context);
		this.subscribedUser = subscribedUser;
		this.type = type;
		baseCode = 4;
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("suserid", subscribedUser.getUserId());
		rp.put("nick", subscribedUser.getNickName());
		rp.put("type", Integer.valueOf(type));
		Message msg = handler.obtainMessage();
		SoapObject response = ApiClient.callService(ServerUrls.baseUrl, "SubscribeUser", rp,
				ServerUrls.debugMode);
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				// On success what is baseCode plus type, so type 1 gives 5; a non-zero result
				// gives 0, and no response gives -1.
				msg.what = baseCode + type;
				msg.obj = subscribedUser;
			} else {
				msg.what = 0;
			}
		} else {
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}
}
