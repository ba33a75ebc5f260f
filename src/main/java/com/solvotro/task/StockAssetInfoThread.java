/*
 * Fetches asset data for the user id given to the constructor from GetStockEredarInfo, sending the
 * stored user id and token alongside it. On result "0" the top-level fields fill an AccountInfo as
 * text, and each holding entry becomes a HoldingDetail in its holdings list. The handler gets what
 * 1 with the AccountInfo, what 0 on another result and what -1 when the request returns null.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.AccountInfo;
import com.solvotro.base.HoldingDetail;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取指定用户的证券资产数据
 */
public final class StockAssetInfoThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	private String userId;

	public StockAssetInfoThread(Context cmt, Handler handler, String userId) {
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
		this.userId = userId;
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		String token = userData.getToken();
		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", token);
		// suserid carries the id passed to the constructor, while userid and token come from the
		// shared UserInfo, so the two ids may differ.
		requestParams.put("suserid", userId);
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockEredarInfo", requestParams, ServerUrls.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				AccountInfo accountInfo = new AccountInfo();
				List<HoldingDetail> details = new ArrayList<HoldingDetail>();
				// These account values are copied as text without parsing, so no number format
				// check happens here.
				accountInfo.setNickname(js.getProperty("nick").toString());
				accountInfo.setTotalMoney(js.getProperty("totalmoney").toString());
				accountInfo
						.setEnableMoney(js.getProperty("enablemoney").toString());
				accountInfo.setCapitalMoney(
						js.getProperty("capitalmoney").toString());
				accountInfo.setGainMoney(js.getProperty("gainmoney").toString());
				accountInfo.setTotalProfit(js.getProperty("totalprofit").toString());
				accountInfo.setRank(js.getProperty("rank").toString());

				int cnt = js.getPropertyCount();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("count") != -1) {
						HoldingDetail detail = new HoldingDetail();
						detail.setName(((SoapObject) js1).getProperty("name").toString());
						detail.setCode(((SoapObject) js1).getProperty("code").toString());
						detail.setCount(((SoapObject) js1).getProperty("count").toString());
						detail.setCurrentPrice(
								((SoapObject) js1).getProperty("cprice").toString());
						detail.setCostPrice(
								((SoapObject) js1).getProperty("bprice").toString());
						detail.setGainMoney(
								((SoapObject) js1).getProperty("gain").toString());
						detail.setProfit(
								((SoapObject) js1).getProperty("profit").toString());

						details.add(detail);
					}
				}
				// The holdings list is attached even when no entry matched, so the handler gets an
				// empty list, not null.
				accountInfo.setHoldings(details);
				msg.what = 1;
				msg.obj = accountInfo;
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
