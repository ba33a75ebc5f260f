/*
 * Loads one stock's detail and its trade history from GetStockUserTraceDetail. It sends a
 * QuoteInfo with what 0, what 4 on a non-"0" result, or what 5 when the request returns null.
 * Quote fields are copied as text except the market value, which is computed here. Each trade
 * entry becomes a TradeRecord with a computed amount, and the records are sorted with
 * TradeRecordComparator before being attached to the quote.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.TradeRecordComparator;
import com.solvotro.base.QuoteInfo;
import com.solvotro.base.TradeRecord;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取跟单股票详情数据
 */
public final class StockTraceDetailThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	
	private String code;

	public StockTraceDetailThread(Context cmt, Handler handler, String code) {
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
		this.code = code;
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		String token = userData.getToken();
		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", token);
		requestParams.put("code", code);
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockUserTraceDetail", requestParams, ServerUrls.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				QuoteInfo quoteInfo = new QuoteInfo();
				List<TradeRecord> records = new ArrayList<TradeRecord>();
				
				quoteInfo.setCode(js.getProperty("code").toString());
				quoteInfo.setName(js.getProperty("name").toString());
				String price = js.getProperty("cprice").toString();
				quoteInfo.setCurrentPrice(price);
				quoteInfo.setChange(js.getProperty("change").toString());
				quoteInfo.setGainMoney(js.getProperty("gainmoney").toString());
				quoteInfo.setProfit(js.getProperty("profit").toString());
				quoteInfo.setConstPrice(js.getProperty("constprice").toString());
				quoteInfo.setEnableCount(js.getProperty("enablecount").toString());
				String count = js.getProperty("count").toString();
				quoteInfo.setCount(count);
				// Market value is price times count in Double's string form, so cprice "10.5" and
				// count "200" give "2100.0". Non-numeric text in either field throws and no
				// message is sent.
				double cnt = Double.valueOf(count).doubleValue();
				Double marketValue = Double.valueOf(price).doubleValue() * cnt;
				quoteInfo.setMarketValue(marketValue + "");
				
				int cnt2 = js.getPropertyCount();
				for (int i = 0; i < cnt2; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("type") != -1) {
						TradeRecord record = new TradeRecord();
						
						record.setTime(Long.valueOf(((SoapObject) js1).getProperty("time").toString()));
						record.setType(Integer.valueOf(((SoapObject) js1).getProperty("type").toString()));
						String price2 = ((SoapObject) js1).getProperty("price").toString();
						record.setPrice(price2);
						String count2 = ((SoapObject) js1).getProperty("count").toString();
						record.setCount(count2);
						// The amount is worked out the same way as market value, so price "2.5"
						// and count "100" give "250.0". The commission is taken from the scost
						// field.
						double value = Double.valueOf(price2).doubleValue() * Double.valueOf(count2).doubleValue();
						record.setAmount(value + "");
						record.setCommission(((SoapObject) js1).getProperty("scost").toString());
						records.add(record);
					}
				}
				// Sorting runs after every record is built, so the quote receives the records in
				// comparator order.
				Collections.sort(records, new TradeRecordComparator());
				quoteInfo.setRecords(records);
				
				msg.what = 0;
				msg.obj = quoteInfo;
			} else {
				//获取数据失败
				msg.what = 4;
			}
		} else {
			// 请求服务器失败
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}

}
