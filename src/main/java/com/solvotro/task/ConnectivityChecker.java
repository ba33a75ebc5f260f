/*
 * Fetches pending join applications for the user's circle from GetAuditList on a worker thread. It
 * runs only when the session's group id is above 0; otherwise it returns without contacting the
 * server or messaging the handler. Children whose text contains nick become CircleInfo entries.
 * The handler receives what 0 with the list, 4 on a non-"0" result, or 5 with no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.DateFormatter;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求圈子消息线程
 * 
 */
public final class ConnectivityChecker extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public ConnectivityChecker(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		int groupId = this.userSession.getIsInGroup();
		if (groupId > 0) {// 用户有圈子
			RequestParams params = new RequestParams();
			params.put("userid", this.userSession.getUserId());
			params.put("token", this.userSession.getToken());
			params.put("groupid", groupId);
			SoapObject response = ApiClient.request(ServerConfig.baseUrl, "GetAuditList",
					params, ServerConfig.debugMode);
			Message msg = this.handler.obtainMessage();
			if (response != null) {
				String result = response.getProperty("result").toString();
				if ("0".equals(result)) {
					int length = response.getPropertyCount();
					List<CircleInfo> list = new ArrayList<CircleInfo>();
					for (int i = 0; i < length; i++) {
						Object obj = response.getProperty(i);
						if (obj.toString().indexOf("nick") != -1) {
							CircleInfo info = new CircleInfo();
							info.setUserId(((SoapObject) obj).getProperty("userid").toString());
							// The fields are filled crosswise: nickname holds the atime value
							// passed through DateFormatter.format, and gold holds the applicant's
							// nick followed by a fixed text, so whatever reads this list must take
							// them that way.
							info.setNickname(DateFormatter.format(((SoapObject) obj).getProperty("atime").toString()));
							info.setGold(((SoapObject) obj).getProperty("nick").toString()+"申请加入圈子");
							list.add(info);
						}
					}
					msg.what = 0;
					msg.obj = list;
				} else {
					msg.what = 4;
				}
			} else {
				msg.what = 5;
			}
			this.handler.sendMessage(msg);
		}
	}

}
