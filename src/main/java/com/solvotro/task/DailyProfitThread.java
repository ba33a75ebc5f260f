/*
 * Fetches the current user's daily profit list from GetStockDaylyProfitList and hands the handler
 * a PageData on what 1. It sends what 4 when the server result is not "0" and what 5 when the
 * request returns null. The response's totalrank and ytodayprofit fill the page count and title.
 * Each profit entry becomes a RecordInfo whose name is the profit text and whose id is its time
 * value.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.PageData;
import com.solvotro.base.RecordInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取每日收益数据
 */
public final class DailyProfitThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	public DailyProfitThread(Context cmt, Handler handler) {
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", userData.getToken());
		requestParams.put("recentflag", 1);

		SoapObject js = ApiClient.request(ServerConfig.baseUrl,
				"GetStockDaylyProfitList", requestParams,
				ServerConfig.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				PageData pageData = new PageData();
				// Integer.valueOf throws on a non-integer totalrank, which ends run before any
				// message is sent.
				pageData.setCount(Integer.valueOf(js.getProperty("totalrank")
						.toString()));
				pageData.setTitle(js.getProperty("ytodayprofit").toString());
				List<RecordInfo> latestRecords = new ArrayList<RecordInfo>();
				List<RecordInfo> oldRecords = new ArrayList<RecordInfo>();
				int cnt = js.getPropertyCount();
				// j counts only matching entries, so the first seven profit entries in response
				// order become items and every later one goes to the extras; ten matching entries
				// give seven items and three extras.
				for (int i = 0, j = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("profit") != -1) {
						RecordInfo record = new RecordInfo();
						if (j < 7) {
							record.setName(
									((SoapObject) js1).getProperty("profit").toString());
							// A missing or non-numeric time throws here and ends run without a
							// message.
							record.setId(Long.valueOf(((SoapObject) js1).getProperty("time")
									.toString()));

							latestRecords.add(record);
							j++;
						} else {
							record.setName(
									((SoapObject) js1).getProperty("profit").toString());
							record.setId(Long.valueOf(((SoapObject) js1).getProperty("time")
									.toString()));
							oldRecords.add(record);
						}
					}
				}
				pageData.setExtras(oldRecords);
				pageData.setItems(latestRecords);
				msg.what = 1;
				msg.obj = pageData;
			} else {
				//获取数据失败
				msg.what = 4;
			}
		} else {
			// 请求服务器失败
			msg.what = 5;
		}

		handler.sendMessage(msg);
	}

}
