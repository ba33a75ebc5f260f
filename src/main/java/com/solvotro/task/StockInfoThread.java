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

import org.b.a.h;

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

		// Posts what 2 with a StockInfo2 on success, 6 for result "-2", 0 for any other code, and
		// -1 when there is no response.
		Message msg = handler.obtainMessage();
		h js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockCurentInfo", requestParams, ServerUrls.debugMode);
		if (js != null) {
			String result = js.a("result").toString();
			if ("0".equals(result)) {
				StockInfo2 stockInfo = new StockInfo2();
				stockInfo.setCode(js.a("code").toString());
				stockInfo.setPrice(Double
						.valueOf(js.a("cprice").toString()));
				stockInfo.setYesterdayPrice(Double.valueOf(js.a("yprice")
						.toString()));

				stockInfo.setFunds(DateFormatter.parseMoney(js.a("enablemoney")
						.toString()));
				List<PriceQuote> priceQuotes = new ArrayList<PriceQuote>();
				// The response is walked as a list of children. Only entries whose text contains
				// "count" become PriceQuote items, and the rest are skipped.
				int cnt = js.a();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.a(i);
					String str = js1.toString();
					// 校验报价数据
					if (str.indexOf("count") != -1) {
						PriceQuote priceQuote = new PriceQuote();
						priceQuote.setName(((h) js1).a("name").toString());
						priceQuote.setCount(
								((h) js1).a("count").toString());
						priceQuote.setPrice(DateFormatter.roundMoney(
								Double.valueOf(((h) js1).a("price").toString())));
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
