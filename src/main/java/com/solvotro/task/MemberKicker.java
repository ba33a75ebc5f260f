/*
 * Removes a member from the user's current group on a background thread and reports the result to
 * a Handler. The request carries the session's user id, token and group id plus the id of the
 * member to remove.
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
 * 功能：踢出小组成员
 */
public final class MemberKicker extends Thread{
    private Handler handler;
    private UserInfo userSession;
    private String memberId;
    /**
     * 构造方法
     * @param context
     * @param handler
     * @param memberId
     */
    public MemberKicker(Context context,Handler handler,String memberId){
    	this.handler=handler;
    	this.memberId=memberId;
    	userSession=UserInfo.getInstance(context);
    }
    @Override
    public void run() {
    	super.run();
    	RequestParams params=new RequestParams();
    	params.put("userid",userSession.getUserId());
    	
    	params.put("token",userSession.getToken());
    	params.put("groupid",userSession.getIsInGroup());
    	params.put("memberid",memberId);
    	
    	SoapObject response= ApiClient.call(ServerConfig.baseUrl, "KickUser", params, ServerConfig.debugMode);
    	Message message=this.handler.obtainMessage();

		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				message.what = 7;
				// The removed id is returned with what 7 so the receiver knows which member to
				// drop. A refused request and a missing reply both post what 99 with no obj.
				message.obj = memberId;
			} else {
				message.what = 99;
			}
		} else {
			message.what = 99;
		}
		handler.sendMessage(message);
    }
}
