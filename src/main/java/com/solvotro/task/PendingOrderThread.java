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

import org.b.a.h;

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
		h js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockPendingInfo", requestParams, ServerUrls.debugMode);

		// Posts what 1 with the sorted orders on success, 0 for other codes, and -1 on no
		// response.
		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.a("result").toString();
			if ("0".equals(result)) {
				List<OrderItem> records = new ArrayList<OrderItem>();
				int cnt = js.a();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.a(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("count") != -1) {
						OrderItem record = new OrderItem();
						record.setId(Integer.valueOf(((h) js1).a("id").toString()));
						record.setCode(((h) js1).a("code").toString());
						record.setCount(Integer.valueOf(((h) js1).a("count").toString()));
						// Here "cprice" fills price and "price" fills orderPrice, which is the
						// reverse of HistoryRecordThread's naming.
						record.setPrice(Double.valueOf(((h) js1).a("cprice").toString()));
						record.setOrderPrice(Double.valueOf(((h) js1).a("price").toString()));
						record.setName(((h) js1).a("name").toString());
						record.setTime(Long.valueOf(((h) js1).a("time").toString()));
						record.setType(Integer.valueOf(((h) js1).a("type").toString()));
						records.add(record);
					}
				}
				// Any numeric field that fails to parse throws before this point, and no message
				// is posted.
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
