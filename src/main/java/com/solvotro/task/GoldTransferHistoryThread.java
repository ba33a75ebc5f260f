/*
 * Fetches one page of the user's gold transfer history on a background thread and reports it to a
 * Handler. The caller picks the page through pageIndex, and run() always asks
 * GetGoldTransferHistory for 10 records per page. Each row containing transferTime becomes a
 * TransferRecord. The handler receives what 0 with the list, 4 when the server's result is not
 * "0", or 5 when no response arrived.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.TransferRecord;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class GoldTransferHistoryThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;
	/**
	 * Passed unchanged as pageindex; no range check is done here.
	 */
	private int pageIndex;
	public GoldTransferHistoryThread( Context context,Handler handler,int pageIndex){
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
		this.pageIndex = pageIndex;
	}
	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
	    params.put("pageindex", this.pageIndex);
		params.put("pagenum", 10);
		Message message = this.handler.obtainMessage();
		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetGoldTransferHistory", params,
				ServerConfig.debugMode);
		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();

			if ("0".equals(result)) {
				// The count is read once before the loop and covers every top-level property,
				// including result; the substring test below filters out the ones that are not
				// records.
				int sum = data.getPropertyCount();
				List<TransferRecord> list = new ArrayList<TransferRecord>();
				Object temp = null;
				for (int i=0; i<sum; i++) {
					temp = data.getProperty(i);
					if (temp.toString().indexOf("transferTime") != -1) {

						TransferRecord transferRecord = new TransferRecord();

						// transferTime is parsed as a long and the other three fields as ints; a
						// non-numeric value throws out of run before any message is sent.
						transferRecord.setTransferTime(Long.parseLong((((SoapObject)temp).getProperty("transferTime")).toString()));
						transferRecord.setTransferType(Integer.valueOf((((SoapObject)temp).getProperty("transferType")).toString()));
						transferRecord.setStatus(Integer.valueOf((((SoapObject)temp).getProperty("status")).toString()));
						transferRecord.setTransferGold(Integer.valueOf((((SoapObject)temp).getProperty("transferGold")).toString()));

						list.add(transferRecord);
					}
				}
				message.what = 0;
				message.obj = list;
			}else{
				//失败，则推送消息提示
				message.what = 4;
			}
		} else {
			message.what = 5;
		}
		this.handler.sendMessage(message);
	}

}
