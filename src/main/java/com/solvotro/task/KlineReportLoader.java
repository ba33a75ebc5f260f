package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.KlineReport;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.b.a.h;

/**
 * 
 * 功能：K线报告获取
 */
public final class KlineReportLoader extends Thread{
	private Handler handler;
	private UserInfo userSession;
	 
	public KlineReportLoader(Context context, Handler handler){
		this.handler = handler;
		userSession = UserInfo.getInstance(context);
	}
	
	@Override
	public void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", userSession.getUserId());
		params.put("token", userSession.getToken());
		
		Message message = this.handler.obtainMessage();
		h response = ApiClient.call(ServerUrls.baseUrl, "GetKlineReport", params, ServerUrls.debugMode);
		if(response != null)
		{
			String result = response.a("result").toString();
			if ("0".equals(result)) {
				KlineReport report = new KlineReport();
				report.setGold(Integer.valueOf(response.a("gold").toString()));
				report.setRank(Integer.valueOf(response.a("rank").toString()));
				// The average, percent and profit range fields are kept as strings as received;
				// only gold, rank and the counts are parsed as integers.
				report.setMyTotalAvgProfit(response.a("mytotalavgprofit").toString());
				report.setAllTotalAvgProfit(response.a("alltotalavgprofit").toString());
				report.setPercent(response.a("percent").toString());
				report.setProfitLow(response.a("profitlow").toString());
				report.setProfitHigh(response.a("profithigh").toString());
				// The server key names here are playcnt, totalbscnt, avgbscnt and allavgbscnt, not
				// the setter names.
				report.setPlayCount(Integer.valueOf(response.a("playcnt").toString()));
				report.setTotalBsCount(Integer.valueOf(response.a("totalbscnt").toString()));
				report.setAvgBsCount(Integer.valueOf(response.a("avgbscnt").toString()));
				report.setAllAvgBsCount(Integer.valueOf(response.a("allavgbscnt").toString()));
					
				message.what = 0;
				message.obj = report;
			} 
			else {
				message.what = 4;
			}
		}	
		else{
			message.what = 5;
		}
		handler.sendMessage(message);
	}
	
}
