/*
 * Fetches the user's messages on a background thread and posts them to a Handler as a list of
 * MessageInfo. run() sends the user's id and token with timestamp 0, needcount 0 and type 0 to
 * GetMessage. It keeps each row whose text contains content and copies its giftid, content,
 * issuetime and msgtype as strings. The handler gets what 0 with the list, 4 on a non-zero result
 * and 5 on no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.MessageInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class MessageThread extends Thread{

	private Handler handler;
	/**
	 * Always 0: it is set in the constructor and never changed.
	 */
	private int type;
	private UserInfo userInfo;
	public MessageThread(Context context,Handler handler){
		this.handler = handler;
		this.type = 0;
		this.userInfo = UserInfo.getInstance(context);
	}
	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
		params.put("timestamp",0);
		params.put("needcount", 0);
		params.put("type", this.type);

		SoapObject data  = ApiClient.request(ServerConfig.baseUrl, "GetMessage", params, ServerConfig.debugMode);
		
		Message message = this.handler.obtainMessage();
		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();
			if ("0".equals(result)) {
				List<MessageInfo> list = new ArrayList<MessageInfo>();
				MessageInfo messageInfo = null;
				Object temp = null;
				for (int i=0; i<data.getPropertyCount(); i++) {
					temp = data.getProperty(i);
					// All four fields are stored as strings without parsing, so unlike the other
					// tasks, no row here can fail on a number format.
					if (temp.toString().indexOf("content") != -1) {
						messageInfo = new MessageInfo();
						messageInfo.setGiftId(((SoapObject)temp).getProperty("giftid").toString());
						messageInfo.setContent(((SoapObject)temp).getProperty("content").toString());
						messageInfo.setIssueTime(((SoapObject)temp).getProperty("issuetime").toString());
						messageInfo.setMsgType(((SoapObject)temp).getProperty("msgtype").toString());
						list.add(messageInfo);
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
