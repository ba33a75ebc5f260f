/*
 * Starts a shared trading session for the user's group through SendTradingShareStart, using the
 * group flag stored in UserInfo as the group id. On success it saves the new gold total and posts
 * what 2 with the kline id and package id. Results 6 and 10 post 98 with a text, and no response
 * posts 99.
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

public final class ShareTradingStartThread extends Thread {
	private Handler handler;
	private UserInfo userSession;

	public ShareTradingStartThread(Context context, Handler handler) {
		this.handler = handler;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		int groupId = userSession.getIsInGroup();
		// When the group flag is 0 or below, for example -1 after ApplyGroupThread succeeds,
		// nothing is sent and no message is posted.
		if (groupId > 0) {
			RequestParams params = new RequestParams();
			params.put("userid", userSession.getUserId());
			params.put("token", userSession.getToken());
			params.put("groupid", Integer.valueOf(groupId));
			SoapObject response = ApiClient.callService(ServerConfig.baseUrl, "SendTradingShareStart", params, ServerConfig.debugMode);
			Message msg = handler.obtainMessage();
			if (response != null) {
				String status = response.getProperty("result").toString();
				if ("0".equals(status)) {
					userSession.setGold(Integer.parseInt(response.getProperty("totalgold").toString()));
					userSession.saveToPrefs();
					String klinePkgId = response.getProperty("klinepackageid").toString();
					String klineId = response.getProperty("klineid").toString();
					msg.what = 2;
					// obj carries "klineId,packageId", so kline 7 in package 3 gives "7,3".
					msg.obj = klineId + "," + klinePkgId;
				} else if ("6".equals(status)) {
					msg.what = 98;
					msg.obj = "金币不足";
				} else if ("10".equals(status)) {
					msg.what = 98;
					msg.obj = "有人正在带盘";
				}
			} else {
				msg.what = 99;
			}
			handler.sendMessage(msg);
		}
	}
}
