/*
 * Fetches K-line data for a set of ids in one package and posts it to a Handler as a
 * CommunityData. The constructor fixes type at 42 and the success code at 2. run() sends these
 * with the package id, the comma-separated id list and the number of ids to GetKlinesData1. Each
 * row containing klineID is copied into the single CommunityData, which is sent with what 2.
 * Failures give 4 for a non-zero result and 5 for no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.database.model.CommunityData;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

public final class KlinesDataThread extends Thread {

	private Handler handler;
	private Context context;
	private String idList;
	private UserInfo userInfo;
	private int type;
	private int successCode;
	private int packageId;
	
	public KlinesDataThread(Context context,Handler handler,int packageId,String idList){
		this.context = context;
		this.handler = handler;
		this.type = 42;
		this.packageId = packageId;
		this.idList = idList;
		this.successCode = 2;
		// Unlike the other tasks, this builds its own UserInfo from the context instead of calling
		// UserInfo.getInstance.
		this.userInfo = new UserInfo(context);
	}
	@Override
	public final void run() {
		super.run();

		String token = this.userInfo.getToken(); 
		String userId = this.userInfo.getUserId();
		
		String[] temps = this.idList.split(",");
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		params.put("token", token);
		params.put("type",this.type);
		// needcount is the number of comma-separated ids: "3,7,9" gives 3, and trailing empty
		// pieces are dropped by split, so "3,7," gives 2.
		params.put("needcount", temps.length);
		params.put("packageid", this.packageId);
		params.put("idlist", this.idList);

		Message message = this.handler.obtainMessage();


		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetKlinesData1", params,
				 ServerConfig.debugMode);
		
		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();
			
			if ("0".equals(result)) {

				CommunityData communityData = new CommunityData();

				Object temp = null;
				for (int i=0; i<data.getPropertyCount(); i++) {

					temp = data.getProperty(i);

					// Every matching row writes into the same CommunityData, so with several rows
					// only the last one's values remain. With no matching row, an empty
					// CommunityData is still sent with the success code.
					if (temp.toString().indexOf("klineID") != -1) {

						communityData.setKlineType(Integer.parseInt((((SoapObject)temp).getProperty("klineType")).toString()));
						communityData.setKlineId(Integer.parseInt((((SoapObject)temp).getProperty("klineID")).toString()));
						// The stock code joins stockID and marketName with an underscore; for
						// example, stockID A and marketName B give A_B.
						communityData.setStockCode((((SoapObject)temp).getProperty("stockID")).toString()+"_"+(((SoapObject)temp).getProperty("marketName")).toString());
						communityData.setStockName((((SoapObject)temp).getProperty("stockName")).toString());
						communityData.setDayList((((SoapObject)temp).getProperty("dayList")).toString());
						communityData.setPackageId(Integer.parseInt((((SoapObject)temp).getProperty("packageID")).toString()));
						
					}
				}

				message.what = this.successCode;
				message.obj = communityData;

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
