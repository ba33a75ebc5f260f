/*
 * Fetches the advertising banner list from the SOAP service on a worker thread and reports the
 * outcome to a Handler. The constructor keeps the handler and the user session. run() sends the
 * session's user id and token to GetAdvertiseUrl and turns each child element that mentions adid
 * into an AdItem. It then posts one message: what 0 with the list, 4 when result is not "0", or 5
 * when no response arrived.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.AdItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图拉取线程
 * 
 */
public final class BannerLoader extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public BannerLoader(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		// The thread is built without a Runnable, so the inherited run() does nothing here.
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		SoapObject response = ApiClient.request(ServerConfig.baseUrl,
				"GetAdvertiseUrl", params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			List<AdItem> list = new ArrayList<AdItem>();
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				int length = response.getPropertyCount();
				for (int i = 0; i < length; i++) {
					Object obj = response.getProperty(i);
					AdItem item = new AdItem();
					// A child counts as an ad only if its text contains adid, so the result field
					// and other children are skipped.
					if (obj.toString().indexOf("adid") != -1) {
						item.setAdId(((SoapObject) obj).getProperty("adid").toString());
						item.setAdUrl(((SoapObject) obj).getProperty("adurl").toString());
						item.setLinkUrl(((SoapObject) obj).getProperty("linkurl").toString());
						item.setAdType(((SoapObject) obj).getProperty("adtype").toString());
						list.add(item);
					}
				}
				msg.what = 0;
				msg.obj = list;
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
