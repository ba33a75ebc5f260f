/*
 * Loads the user's order history from GetStockHistoryRecord using the stored user id and token.
 * Each order entry of the response becomes an OrderItem, and the list is sorted with
 * OrderComparator and sent as obj with what 1. A non-"0" result gives what 0 and a null response
 * gives what -1, both with no obj.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.OrderComparator;
import com.solvotro.base.OrderItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取委托历史数据
 */
public final class HistoryRecordThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	public HistoryRecordThread(Context cmt, Handler handler) {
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
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockHistoryRecord", requestParams,
				ServerUrls.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				List<OrderItem> records = new ArrayList<OrderItem>();
				int cnt = js.getPropertyCount();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("count") != -1) {
						OrderItem record = new OrderItem();
						record.setCode(((SoapObject) js1).getProperty("code").toString());
						record.setCount(Integer.valueOf(((SoapObject) js1).getProperty("count").toString()));
						record.setPrice(Double.valueOf(((SoapObject) js1).getProperty("price").toString()));
						record.setName(((SoapObject) js1).getProperty("name").toString());
						record.setTime(Long.valueOf(((SoapObject) js1).getProperty("time").toString()));
						record.setType(Integer.valueOf(((SoapObject) js1).getProperty("type").toString()));
						records.add(record);
					}
				}
				// Sorting runs after all entries are read, so the handler receives the list in
				// comparator order rather than response order.
				Collections.sort(records, new OrderComparator());
				msg.what = 1;
				msg.obj = records;
			} else {
				msg.what = 0;
			}
		} else {
			// 请求服务器失败
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}

}
