/*
 * Fetches live data for one stock code from GetStockCurentInfo and sends a StockInfo2 with what 2.
 * Current and previous prices are parsed as doubles, available funds go through
 * DateFormatter.parseMoney, and each quote entry becomes a PriceQuote in the rank list. Result
 * "-2" gives what 6, any other result what 0, and a null response what -1.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.DateFormatter;
import com.solvotro.base.PriceQuote;
import com.solvotro.base.StockInfo2;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取股票实时信息数据
 */
public final class StockInfoThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	private String code;

	public StockInfoThread(Context cmt, Handler handler, String code) {
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
		this.code = code;
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", userData.getToken());
		requestParams.put("code", code);

		// The message is obtained before the blocking request, but it is sent only once, at the
		// end of run.
		Message msg = handler.obtainMessage();
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockCurentInfo", requestParams, ServerUrls.debugMode);
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				StockInfo2 stockInfo = new StockInfo2();
				stockInfo.setCode(js.getProperty("code").toString());
				// Double.valueOf throws on empty or non-numeric cprice or yprice, ending run
				// without sending a message.
				stockInfo.setPrice(Double
						.valueOf(js.getProperty("cprice").toString()));
				stockInfo.setYesterdayPrice(Double.valueOf(js.getProperty("yprice")
						.toString()));

				stockInfo.setFunds(DateFormatter.parseMoney(js.getProperty("enablemoney")
						.toString()));
				List<PriceQuote> priceQuotes = new ArrayList<PriceQuote>();
				int cnt = js.getPropertyCount();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验报价数据
					if (str.indexOf("count") != -1) {
						PriceQuote priceQuote = new PriceQuote();
						priceQuote.setName(((SoapObject) js1).getProperty("name").toString());
						priceQuote.setCount(
								((SoapObject) js1).getProperty("count").toString());
						priceQuote.setPrice(DateFormatter.roundMoney(
								Double.valueOf(((SoapObject) js1).getProperty("price").toString())));
						priceQuotes.add(priceQuote);
					}
				}
				stockInfo.setRankList(priceQuotes);
				msg.what = 2;
				msg.obj = stockInfo;
			}else if("-2".equals(result)){
				msg.what = 6;
			}
			 else {
				msg.what = 0;
			}
		} else {
			// 请求服务器失败
			msg.what = -1;
		}

		handler.sendMessage(msg);
	}

}
