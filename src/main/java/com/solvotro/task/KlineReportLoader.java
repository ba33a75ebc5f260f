/*
 * Fetches the user's K-line performance report on a background thread and hands it to a Handler.
 * run sends the session's user id and token to GetKlineReport and, on result 0, copies the reply's
 * fields into a KlineReport. Unlike most tasks here, it reads the endpoint and debug flag from
 * ServerUrls.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.KlineReport;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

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
		
		// Obtained before the call, so every path fills and sends this same message.
		Message message = this.handler.obtainMessage();
		SoapObject response = ApiClient.call(ServerUrls.baseUrl, "GetKlineReport", params, ServerUrls.debugMode);
		if(response != null)
		{
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				KlineReport report = new KlineReport();
				// Gold, rank and the four count fields are parsed as ints, and a non-numeric value
				// throws and ends run without a message. The profit and percent values are kept as
				// the server's text.
				report.setGold(Integer.valueOf(response.getProperty("gold").toString()));
				report.setRank(Integer.valueOf(response.getProperty("rank").toString()));
				report.setMyTotalAvgProfit(response.getProperty("mytotalavgprofit").toString());
				report.setAllTotalAvgProfit(response.getProperty("alltotalavgprofit").toString());
				report.setPercent(response.getProperty("percent").toString());
				report.setProfitLow(response.getProperty("profitlow").toString());
				report.setProfitHigh(response.getProperty("profithigh").toString());
				report.setPlayCount(Integer.valueOf(response.getProperty("playcnt").toString()));
				report.setTotalBsCount(Integer.valueOf(response.getProperty("totalbscnt").toString()));
				report.setAvgBsCount(Integer.valueOf(response.getProperty("avgbscnt").toString()));
				report.setAllAvgBsCount(Integer.valueOf(response.getProperty("allavgbscnt").toString()));
					
				message.what = 0;
				// what 0 carries the report. A non-zero result posts what 4, and a missing reply
				// posts what 5.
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
