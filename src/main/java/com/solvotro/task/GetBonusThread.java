/*
 * Claims a circle bonus, with the gift id given by the caller, through GetBonus on a worker
 * thread. Both outcomes of a "0" result send what 13. Status 1 carries an empty string. Any other
 * status also stores the returned totalgold in the session, saves it, and carries the bonus text.
 * A non-"0" result or no response sends what 5.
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
 * 领取圈子红包线程
 * 
 */
public final class GetBonusThread extends Thread {

	private Handler handler;

	private int gift;

	private UserInfo userSession;

	public GetBonusThread(Context context, Handler handler, int gift) {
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
		params.put("groupid", this.userSession.getIsInGroup());
		params.put("giftid", this.gift);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "GetBonus",
				params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				int status = Integer.parseInt(response.getProperty("status").toString());
				// bonus is read before status is checked, so the response must contain it even
				// when status is 1.
				String bonus = response.getProperty("bonus").toString();
				if (status == 1) {
					msg.what = 13;
					msg.obj = "";
				} else {
					int totalGold = Integer.parseInt(response.getProperty("totalgold").toString());
					this.userSession.setGold(totalGold);
					this.userSession.saveToPrefs();
					msg.what = 13;
					msg.obj = bonus;
				}
			} else {
				msg.what = 5;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
