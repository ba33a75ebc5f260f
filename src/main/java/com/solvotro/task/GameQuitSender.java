/*
 * Tells the server, on a background thread, that the user left a competition partway, then
 * optionally notifies a Handler. The request carries the session's user id and token plus the
 * competition id, and the reply's result decides which code is posted.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * 功能：中途退出并通知服务器
 */
public final class GameQuitSender extends Thread{
	private Handler handler;
	private UserInfo userSession;
	private int competitionId;
	/**
	 * Code posted when the server accepts the quit.
	 */
	private int successCode=15;
	
	public GameQuitSender(Context context,int competitionId,Handler handler){
		this.competitionId=competitionId;
		this.handler=handler;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		params.put("token",userSession.getToken());
		params.put("competitionid",competitionId);
		
		SoapObject response = ApiClient.call(ServerConfig.baseUrl, "SendGameQuit", params, ServerConfig.debugMode);
		// Starts as failure code 5 and is replaced only by an accepted result, so a missing reply
		// or any unlisted result posts 5.
		int msgCode=5;
		if(response!=null)
		{
			String result=response.getProperty("result").toString();
			// Results 0, 4 and 5 all count as accepted; for example, a reply of "4" posts 15.
			if("0".equals(result) || "4".equals(result) || "5".equals(result))  {
				msgCode=successCode;
			}
		}
		// With a null handler the call is fire-and-forget.
		if(handler!=null){
			Message message = handler.obtainMessage();
			message.what = msgCode;
			handler.sendMessage(message);
		}
	}
}
