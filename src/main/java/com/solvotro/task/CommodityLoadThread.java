/*
 * Loads the commodity list from GetCommodity on a worker thread and hands it to a Handler. The
 * request sends timestamp 0 and datatotal 0 with the session's id and token. Children whose text
 * contains type become CommodityItem entries. The handler gets what 4 with the list, or what 5 on
 * a non-"0" result or a missing response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.CommodityItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表拉取线程
 * 
 */
public final class CommodityLoadThread extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public CommodityLoadThread(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("timestamp", 0);
		params.put("datatotal", 0);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "GetCommodity",
			params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				int length = response.getPropertyCount();
				List<CommodityItem> list = new ArrayList<CommodityItem>();
				for (int i = 0; i < length; i++) {
					Object obj = response.getProperty(i);
					if (obj.toString().indexOf("type") != -1) {
						CommodityItem item = new CommodityItem();
						item.setName(((SoapObject) obj).getProperty("name").toString());
						item.setAmount(((SoapObject) obj).getProperty("amount").toString());
						item.setType(((SoapObject) obj).getProperty("type").toString());
						// price must be an integer string; a value such as 12.5 makes
						// Integer.valueOf throw, and the thread ends without sending any message.
						item.setPrice(Integer.valueOf(((SoapObject) obj).getProperty("price").toString()));
						list.add(item);
					}
				}
				// Success is reported as what 4 here, the value BannerLoader uses for a failed
				// result, so the codes read by the receiving handler are specific to this task.
				msg.what = 4;
				msg.obj = list;
			} else {
				msg.what = 5;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
