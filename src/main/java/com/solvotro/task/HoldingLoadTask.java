/*
 * Loads the user's sellable stock holdings from GetEnableSellStock on a worker thread, using the
 * ServerUrls endpoint rather than ServerConfig. Children whose text contains code become StockItem
 * entries, with code, name and count kept as strings. The handler gets what 1 with the list, 0 on
 * a non-"0" result, and -1 when no response arrived.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.StockItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓拉取
 * 
 */
public final class HoldingLoadTask extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public HoldingLoadTask(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		// The message is obtained before the blocking request, and each of the three outcomes
		// fills it and sends it once at the end.
		Message msg = this.handler.obtainMessage();
		SoapObject response = ApiClient.request(ServerUrls.baseUrl,
				"GetEnableSellStock", params, ServerUrls.debugMode);
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				List<StockItem> list = new ArrayList<StockItem>();
				int length = response.getPropertyCount();
				for (int i = 0; i < length; i++) {
					Object obj = response.getProperty(i);
					// The substring test runs on the child's whole text, so any child mentioning
					// code anywhere is read as a holding.
					if (obj.toString().indexOf("code") != -1) {
						StockItem item = new StockItem();
						String code = ((SoapObject) obj).getProperty("code").toString();
						String name = ((SoapObject) obj).getProperty("name").toString();
						String count = ((SoapObject) obj).getProperty("count").toString();
						item.setCode(code);
						item.setCount(count);
						item.setName(name);
						list.add(item);
					}
				}
				msg.what = 1;
				msg.obj = list;
			} else {
				msg.what = 0;
			}
		} else {
			msg.what = -1;
		}
		this.handler.sendMessage(msg);
	}

}
