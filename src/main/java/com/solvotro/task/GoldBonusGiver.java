/*
 * Sends a gold bonus gift within the user's current group on a background thread and reports the
 * outcome to a Handler. The request uses the session's user id, token and group id plus the bonus
 * amount and count. On success, the server's total gold replaces the locally stored value before
 * the message is posted.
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
 * 
 * 功能：金币赠送
 */
public final class GoldBonusGiver extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private int bonus;//赠送金币数
	private int count; // 赠送次数

	public GoldBonusGiver(Context context, Handler handler, int bonus, int count) {
		this.handler = handler;
		this.bonus = bonus;
		this.count = count;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", userSession.getUserId());
		params.put("token", userSession.getToken());
		params.put("groupid", userSession.getIsInGroup());
		params.put("bonus", bonus);
		params.put("count", count);

		SoapObject response = ApiClient.call(ServerConfig.baseUrl, "GiveBonusV1", params, ServerConfig.debugMode);
		Message message = handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				// The server's total is used as the new balance instead of subtracting bonus times
				// count locally. It is saved so later readers of the session see it.
				int totalGold=Integer.parseInt(response.getProperty("totalgold").toString());
				userSession.setGold(totalGold);
				userSession.saveToPrefs();
				String giftId = response.getProperty("giftid").toString();
				message.what = 6;
				// The handler gets the gift id string with what 6. Every failure, including a
				// missing reply, posts what 5 with no obj.
				message.obj = giftId;
				
			} else {
				message.what = 5;
			}
		} else {
			message.what = 5;
		}
		handler.sendMessage(message);
	}

}
