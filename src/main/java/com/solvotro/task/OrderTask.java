/*
 * Places a buy or sell order through SellBuyStock on a worker thread, with type, code, price and
 * count given by the caller. The handler gets what 3 when the order state is 0 and 4 for another
 * state. It gets 6 for result "-2", 0 for any other result, and -1 with no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 委托交易线程
 * 
 */
public final class OrderTask extends Thread {

	private Handler handler;

	private String code;
	private int type;
	private int price;
	private String count;

	private UserInfo userSession;

	public OrderTask(Context context, Handler handler, String code, String price, String count, int type) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
		this.type = type;
		this.code = code;
		// The price text is turned into an integer in hundredths: "12.34" becomes 1234, and
		// rounding keeps "0.29" at 29 instead of 28 from binary error. A non-numeric price throws
		// here in the constructor.
		this.price = (int) Math.round(Double.valueOf(price) * 100);
		this.count = count;
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("type", this.type);
		params.put("code", this.code);
		params.put("price", this.price);
		params.put("count", Integer.valueOf(this.count));
		Message msg = this.handler.obtainMessage();
		SoapObject response = ApiClient.request(ServerUrls.baseUrl, "SellBuyStock",
				params, ServerUrls.debugMode);
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				int state = Integer.valueOf(response.getProperty("state").toString());
				if (state == 0) {
					msg.what = 3;
				} else {
					msg.what = 4;
				}
			} else if ("-2".equals(result)){
				msg.what = 6;
			}else {
				msg.what = 0;
			}
		} else {
			msg.what = -1;
		}
		this.handler.sendMessage(msg);
	}
}
