/*
 * Starts a challenge against another member of the user's group on a background thread and reports
 * the result to a Handler. The request carries the session's user id, token and group id plus the
 * target member's id.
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
 * 功能：发起小组内部挑战
 */
public final class GroupChallenger extends Thread{
	private Handler handler;
	private UserInfo userSession;
	private int challengeUserId;
	/**
	 * 构造方法
	 * @param context
	 * @param handler
	 * @param challengeuserid
	 */
	public GroupChallenger(Context context,int challengeuserid,Handler handler){
		this.handler=handler;
		this.challengeUserId=challengeuserid;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		params.put("token",userSession.getToken());
		params.put("groupid", userSession.getIsInGroup());
		params.put("ChallengeUserid", challengeUserId);
		
		// The message is obtained before the call, so every path below fills and sends this same
		// message.
		Message message=this.handler.obtainMessage();
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GroupChallengeGame", params, ServerConfig.debugMode);
		if(response!=null)
		{
				String result=response.getProperty("result").toString();
				//小组挑战发起成功
				if ("0".equals(result)) {
					// what 1 means the challenge started.
					message.what=1;
				}
				else if("10".equals(result)){
					// Result 10 posts what 0 with a text saying the other member is already in a
					// challenge, while a missing reply posts what 0 with a network-error text. Any
					// other result sends the message unchanged, with no obj.
					message.what=0;
					message.obj="对方正在挑战中,无法发起挑战!";
				}
			}	
		else{
			message.what=0;
			message.obj="网络异常,无法连接服务器!";
			}
		handler.sendMessage(message);
		
	}

}
