/*
 * Fetches the user's stock report from GetStockReport on a background thread and hands it to the
 * caller as a ReportData. Scalar reply fields are copied into the ReportData, then the reply's
 * properties are scanned for holding entries, which become a list of ReportHolding. Success posts
 * what 0 with the ReportData in obj; a non-zero result posts 4, and no response posts 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.ReportData;
import com.solvotro.base.ReportHolding;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class StockReportThread extends Thread {
	private Handler handler;
	private UserInfo userSession;

	public StockReportThread(Context context, Handler handler) {
		this.handler = handler;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		Message msg = handler.obtainMessage();
		// The endpoint and debug flag come from ServerUrls here, not from ServerConfig as in the
		// account threads.
		SoapObject response = ApiClient.callService(ServerUrls.baseUrl, "GetStockReport", rp,
				ServerUrls.debugMode);
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				ReportData reportData = new ReportData();
				String gainMoney = response.getProperty("gainmoney").toString();
				// Counts and rank are parsed to int, while total profit, average profit and
				// percent are kept as strings.
				reportData.setGainMoney(Integer.valueOf(gainMoney).intValue());
				String profitRank = response.getProperty("rank").toString();
				reportData.setRank(Integer.valueOf(profitRank).intValue());
				String profitRate = response.getProperty("mytotalprofit").toString();
				reportData.setMyTotalProfit(profitRate);
				String allProfit = response.getProperty("allavgtotalprofit").toString();
				reportData.setAllAvgTotalProfit(allProfit);
				String percent = response.getProperty("percent").toString();
				reportData.setPercent(percent);
				String buyCount = response.getProperty("buycnt").toString();
				reportData.setBuyCount(Integer.valueOf(buyCount).intValue());
				String sellCount = response.getProperty("sellcnt").toString();
				reportData.setSellCount(Integer.valueOf(sellCount).intValue());
				String stockCount = response.getProperty("totalstore").toString();
				reportData.setTotalStore(Integer.valueOf(stockCount).intValue());
				String winCount = response.getProperty("wincnt").toString();
				reportData.setWinCount(Integer.valueOf(winCount).intValue());
				List<ReportHolding> holdings = new ArrayList<ReportHolding>();
				// Holdings are not in a named list: each top-level property is checked by index
				// and counts as a holding when its string form contains "days"; scalar fields are
				// skipped only because their text lacks that word.
				int len = response.getPropertyCount();
				for (int i = 0; i < len; i++) {
					Object obj = response.getProperty(i);
					// 只处理带有持有天数的条目
					if (obj.toString().indexOf("days") != -1) {
						// A matching entry is cast to SoapObject and must carry code, name, days,
						// gainmoney and profit; only days is parsed to int.
						ReportHolding rh = new ReportHolding();
						String code = ((SoapObject) obj).getProperty("code")
								.toString();
						rh.setCode(code);
						String name = ((SoapObject) obj).getProperty("name")
								.toString();
						rh.setName(name);
						String days = ((SoapObject) obj).getProperty("days")
								.toString();
						rh.setDays(Integer.valueOf(days).intValue());
						String gain = ((SoapObject) obj).getProperty("gainmoney")
								.toString();
						rh.setGainMoney(gain);
						String profit = ((SoapObject) obj).getProperty("profit")
								.toString();
						rh.setProfit(profit);
						holdings.add(rh);
					}
				}
				reportData.setHoldings(holdings);
				msg.what = 0;
				msg.obj = reportData;
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}
}
