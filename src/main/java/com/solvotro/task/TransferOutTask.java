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
 * 转出金币线程
 * 
 */
public final class TransferOutTask extends Thread {

	/**
	 * Background thread that moves gold out of the stock account into the user's gold balance.
	 */
	private Handler handler;

	private int goldAmount;

	private UserInfo userSession;

	public TransferOutTask(Context context, Handler handler, int goldAmount) {
		this.handler = handler;
		this.goldAmount = goldAmount;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("gold", this.goldAmount);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl,
				"ExportGoldFromStock", params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				// On success the session is changed locally and not reloaded. Gold goes up by the
				// amount and the enable money goes down by the same amount, then the session is
				// saved (the enable money is not among the saved fields).
				this.userSession.setGold(this.userSession.getGold() + this.goldAmount);
				this.userSession.setEnableMoney(this.userSession.getEnableMoney() - this.goldAmount);
				this.userSession.saveToPrefs();
				msg.what = 3;
				// The amount is sent as a string so the handler can show it directly.
				msg.obj = this.goldAmount + "";
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
