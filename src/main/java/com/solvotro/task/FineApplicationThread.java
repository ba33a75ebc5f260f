/*
 * Loads a list of applications (name, summary, detail, url and logo) on a background thread and
 * hands it to a Handler. run() sends the user's id and token with fixed values (timestamp 0,
 * datatotal 10, platform 0) to GetFineApplication. It builds an ApkInfo from each returned row
 * whose text contains "summary" and posts the list with what 0. A non-zero result code gives what
 * 15 and no response gives what 5, neither with an obj.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.ApkInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class FineApplicationThread extends Thread{

	private Handler handler;
	private UserInfo userInfo ;
	
	public FineApplicationThread(Context context,Handler handler) {
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
	}
	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
		params.put("timestamp",0);
		params.put("datatotal", 10);
		params.put("platform", 0);

		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetFineApplication", params,
				ServerConfig.debugMode);
		
		Message message = this.handler.obtainMessage();
		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();
			if ("0".equals(result)) {
				ApkInfo apkInfo = null;
				Object temp = null;
				List<ApkInfo> list = new ArrayList<ApkInfo>();
				for (int i=0; i<data.getPropertyCount(); i++) {
					
					temp = data.getProperty(i);
					
					// Only rows whose string form mentions summary are read as entries, so a reply
					// with no such rows still yields an empty list with what 0.
					if (temp.toString().indexOf("summary") != -1) {
						apkInfo = new ApkInfo();
						apkInfo.setName((((SoapObject)temp).getProperty("name")).toString());
						apkInfo.setSummary((((SoapObject)temp).getProperty("summary")).toString());
						apkInfo.setDetail((((SoapObject)temp).getProperty("detail")).toString());
						apkInfo.setUrl((((SoapObject)temp).getProperty("url")).toString());
						apkInfo.setLogo((((SoapObject)temp).getProperty("logo")).toString());
						
						list.add(apkInfo);
					}
				}
				
				message.what = 0;
				message.obj = list;
			}else{
				message.what = 15;
			}
		} else {
			message.what = 5;
		}
		this.handler.sendMessage(message);
	}

}
