/*
 * Loads the user's pending orders from GetStockPendingInfo with the stored user id and token. Each
 * order entry becomes an OrderItem, and the list, sorted with OrderComparator, is sent as obj with
 * what 1. A non-"0" result gives what 0 and a null response what -1, both without obj.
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
 * 获取委托订单数据
 */
public final class PendingOrderThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	public PendingOrderThread(Context cmt, Handler handler) {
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
				"GetStockPendingInfo", requestParams, ServerUrls.debugMode);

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
						record.setId(Integer.valueOf(((SoapObject) js1).getProperty("id").toString()));
						record.setCode(((SoapObject) js1).getProperty("code").toString());
						record.setCount(Integer.valueOf(((SoapObject) js1).getProperty("count").toString()));
						// The item's price takes the cprice field and its order price takes the
						// price field. Both are parsed as doubles, so empty text throws and no
						// message is sent.
						record.setPrice(Double.valueOf(((SoapObject) js1).getProperty("cprice").toString()));
						record.setOrderPrice(Double.valueOf(((SoapObject) js1).getProperty("price").toString()));
						record.setName(((SoapObject) js1).getProperty("name").toString());
						record.setTime(Long.valueOf(((SoapObject) js1).getProperty("time").toString()));
						record.setType(Integer.valueOf(((SoapObject) js1).getProperty("type").toString()));
						records.add(record);
					}
				}
				// Sorting happens once after the loop, so the handler sees comparator order.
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
