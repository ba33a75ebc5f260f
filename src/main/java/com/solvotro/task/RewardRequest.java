/*
 * Claims a daily gift through GetDaylyGift on a worker thread and updates the local gold balance
 * without reloading it. On result "0" the gift amount is added to the session's gold and saved,
 * and the handler gets what 2 with the amount as text. A non-"0" result gives 4 and no response
 * gives 5.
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

public final class RewardRequest extends Thread {

	private Handler handler;

	private int gift;

	private UserInfo userSession;

	public RewardRequest(Context context, Handler handler, int gift) {
		this.handler = handler;
		this.gift = gift;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("gift", gift);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "GetDaylyGift",
				params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				// Example: a gold balance of 100 and a gift of 20 leave 120 in the session.
				this.userSession.setGold(this.userSession.getGold() + this.gift);
				this.userSession.saveToPrefs();
				msg.what = 2;
				msg.obj = this.gift + "";
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
