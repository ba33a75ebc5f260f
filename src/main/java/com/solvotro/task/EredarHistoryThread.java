/*
 * Fetches another user's trade history on a background thread and reports it to a Handler. run()
 * sends the logged-in user's id and token, plus suserId, to the GetEredarHistoryInfo call. It
 * turns each returned row that carries a code field into a TradeRecord, sorts the list with
 * TradeRecordComparator and posts it. The message's what field gives the outcome: 2 with the
 * sorted list, 0 when the server's result is not "0", and -1 when no response came back.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.TradeRecordComparator;
import com.solvotro.base.TradeRecord;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EredarHistoryThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;
	private String suserId;
	
	public EredarHistoryThread(Context context,Handler handler,String suserId){
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
		this.suserId = suserId;
	}
	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
		params.put("suserid", this.suserId);
		// The Message is taken from the handler before the request, so it already targets that
		// handler; only what and obj are filled in afterwards.
		Message message = this.handler.obtainMessage();
		SoapObject data = ApiClient.request(ServerUrls.baseUrl, "GetEredarHistoryInfo", params,
				 ServerUrls.debugMode);

		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();

			if ("0".equals(result)) {

				List<TradeRecord> list = new ArrayList<TradeRecord>();

				TradeRecord trade = null;
				Object temp = null;
				for (int i=0; i<data.getPropertyCount(); i++) {
					temp = data.getProperty(i);
					// Rows are picked by a substring test on their string form, so any child whose
					// text contains "code" is parsed as a trade and its fields are read by name. A
					// non-numeric time or type throws out of run, and then no message is sent.
					if (temp.toString().indexOf("code") != -1) {
						trade = new TradeRecord();
						trade.setCode((((SoapObject)temp).getProperty("code")).toString());
						trade.setName((((SoapObject)temp).getProperty("name")).toString());
						trade.setCount((((SoapObject)temp).getProperty("count")).toString());
						trade.setPrice((((SoapObject)temp).getProperty("price")).toString());
						trade.setTime(Long.valueOf((((SoapObject)temp).getProperty("time")).toString()));
						trade.setType(Integer.valueOf((((SoapObject)temp).getProperty("type")).toString()));

						list.add(trade);
					}
				}

				Collections.sort(list, new TradeRecordComparator());

				message.what = 2;
				message.obj = list;

			} else {
				// 失败，则推送消息提示
				message.what = 0;
			}
		} else {
			message.what = -1;
		}

		handler.sendMessage(message);
	}

}
