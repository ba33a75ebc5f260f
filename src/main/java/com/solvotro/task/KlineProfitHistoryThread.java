/*
 * Fetches the user's recent K-line profit history on a background thread and posts it to a Handler
 * as a PageData. run() calls GetKlineProfitHistoryList with recentflag 1 and stores the top-level
 * totalrank as the page count and ytodayprofit as the title. It then reads each row containing
 * profit as a RecordInfo, whose name is the profit text and whose id is its time. The handler gets
 * what 0 with the PageData, 4 on a non-zero result and 5 on no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.PageData;
import com.solvotro.base.RecordInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class KlineProfitHistoryThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;
	

	public KlineProfitHistoryThread(Context context, Handler handler) {
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();

		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
		params.put("recentflag", 1);

		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetKlineProfitHistoryList", params,
				ServerConfig.debugMode);

		Message message = this.handler.obtainMessage();

		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();
			
			if ("0".equals(result)) {

				PageData pageData = new PageData();

				// A non-numeric totalrank throws here, before any row is read and before any
				// message is sent.
				pageData.setCount(Integer.valueOf((data.getProperty("totalrank")).toString()));
				pageData.setTitle((data.getProperty("ytodayprofit")).toString());
				
				List<RecordInfo> itemList = new ArrayList<RecordInfo>();
				List<RecordInfo> extraList = new ArrayList<RecordInfo>();

				Object temp = null;
				// count only rises for rows that go to the item list, so it stops at 7 and every
				// later match goes to the extras.
				int count = 0;
				for (int i=0; i<data.getPropertyCount(); i++) {

					temp = data.getProperty(i);

					if (temp.toString().indexOf("profit") != -1) {

						RecordInfo recordInfo = new RecordInfo();

						// the first seven records go to the item list, the rest to the extras
						if(count<7){
							// With 10 matching rows, rows 1 to 7 become items and rows 8 to 10
							// become extras; with 5 rows, the extras stay empty. Rows keep the
							// order of the reply, since nothing is sorted.
							recordInfo.setName((((SoapObject)temp).getProperty("profit")).toString());
							recordInfo.setId(Long.valueOf((((SoapObject)temp).getProperty("time")).toString()));
							itemList.add(recordInfo);
							count++;

						}else{
							recordInfo.setName((((SoapObject)temp).getProperty("profit")).toString());
							recordInfo.setId(Long.valueOf((((SoapObject)temp).getProperty("time")).toString()));
							extraList.add(recordInfo);
						}
					}
				}

				pageData.setExtras(extraList);
				pageData.setItems(itemList);


				message.what = 0;
				message.obj = pageData;

			} else {
				// 失败，则推送消息提示
				message.what = 4;
			}
		} else {
			// 网络数据获取失败，则推送消息提示
			message.what = 5;
		}

		handler.sendMessage(message);
	}

}
