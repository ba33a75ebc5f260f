/*
 * Sends the user's answer to a challenge from another member of the same group, on a background
 * thread. The request carries the session's user id, token and group id plus the challenger's id
 * and the caller's status value. No Handler is involved, so the caller is never told the outcome.
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 功能：回应小组内部挑战
 */
public final class GroupChallengeAccepter extends Thread{

	private Context context;
	private UserInfo userSession;
	private int challengeUserId;
	private int status;
	/**
	 * 
	 * @param context
	 * @param challengeuserid
	 * @param status
	 */
	public GroupChallengeAccepter(Context context,int challengeuserid,int status){
		this.context=context;
		this.status=status;
		this.challengeUserId=challengeuserid;
		// Builds its own UserInfo from the context rather than using the shared getInstance
		// session.
		userSession=new UserInfo(context);
	}
	
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		params.put("token",userSession.getToken());
		params.put("groupid", userSession.getIsInGroup());
		params.put("ChallengeUserid", challengeUserId);
		params.put("status",status);
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GroupChallengeGameAccept", params, ServerConfig.debugMode);
		if(response!=null)
		{
			"0".equals(response.getProperty("result").toString());
		}
	}
	
}
