/*
 * Fetches the user's subscriptions and the ranking from GetSubscribeAndRank, requesting page index
 * 0 with pagenum 100. It splits the user entries into two RankUser lists carried in a
 * SubscribeList. Entries without an Issubscribe field become subscriptions marked 1, and entries
 * with it become ranking rows that keep the server's value. what 1 carries the SubscribeList, what
 * 0 marks a non-"0" result and what -1 a null response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.RankUserComparator;
import com.solvotro.base.RankUser;
import com.solvotro.base.SubscribeList;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取订阅和排行榜信息
 */
public final class SubscribeRankThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	

	public SubscribeRankThread(Context cmt, Handler handler) {
		this.handler = handler;
		
		userData = UserInfo.getInstance(cmt);
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		String token = userData.getToken();
		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", token);
		requestParams.put("pageindex", 0);
		requestParams.put("pagenum", 100);
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetSubscribeAndRank", requestParams, ServerUrls.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				SubscribeList subscribeList = new SubscribeList();
				List<RankUser> subscribes = new ArrayList<RankUser>();
				List<RankUser> rankUsers = new ArrayList<RankUser>();
				int cnt = js.getPropertyCount();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("userid") != -1) {
						if (str.indexOf("Issubscribe") == -1) {
							RankUser user = new RankUser();
							user.setUserId(((SoapObject) js1).getProperty("userid")
									.toString());
							user.setNick(((SoapObject) js1).getProperty("nick").toString());
							user.setRank(((SoapObject) js1).getProperty("rank").toString());
							user.setProfit(
									((SoapObject) js1).getProperty("profit").toString());
							user.setImageUrl(((SoapObject) js1).getProperty("imageurl")
									.toString());
							user.setFigure(((SoapObject) js1).getProperty("figure")
									.toString());
							// Every subscription is marked 1 here, since its entry carries no
							// Issubscribe value to copy.
							user.setSubscribe(1);
							subscribes.add(user);
						}else {
							RankUser user = new RankUser();
							user.setUserId(((SoapObject) js1).getProperty("userid")
									.toString());
							user.setNick(((SoapObject) js1).getProperty("nick").toString());
							user.setRank(((SoapObject) js1).getProperty("rank").toString());
							user.setProfit(
									((SoapObject) js1).getProperty("profit").toString());
							// Integer.valueOf throws on a non-integer Issubscribe, ending run
							// without a message.
							user.setSubscribe(
									Integer.valueOf(((SoapObject) js1).getProperty("Issubscribe").toString()));
							user.setImageUrl(((SoapObject) js1).getProperty("imageurl")
									.toString());
							user.setFigure(((SoapObject) js1).getProperty("figure")
									.toString());
							rankUsers.add(user);
						}
					}
				}
				// Only the subscribed list is sorted with RankUserComparator; the ranking list
				// keeps response order.
				subscribeList.setRankList(rankUsers);
				Collections.sort(subscribes, new RankUserComparator());
				subscribeList.setSubscribedList(subscribes);
				msg.what = 1;
				msg.obj = subscribeList;
			} else {
				//获取数据失败
				msg.what = 0;
			}
		} else {
			// 请求服务器失败
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}

}
