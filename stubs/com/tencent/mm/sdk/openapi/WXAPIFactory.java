// Stand-in for WeChat pay's com.tencent.mm.sdk.openapi.WXAPIFactory: its API records what it is sent and pays nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		Api api = new Api();
		api.appId = appId;
		return api;
	}

	/** Keeps the app id and every request; no request reaches a pay app, so none is paid. */
	public static class Api implements IWXAPI {
		public String appId;
		public final List<PayReq> sent = new ArrayList<PayReq>();

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(PayReq req) {
			sent.add(req);
			// Always false, since nothing is sent; WeChat's SDK hands the request to the WeChat
			// app.
			return false;
		}
	}
}
