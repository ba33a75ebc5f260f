/*
 * Asks the server, on a background thread, whether the current user may create a group, and
 * reports the answer to the given Handler. The constructor captures the shared user session. run
 * builds a request from the session's user id and token, calls IsCanCreateGroup, and turns the
 * reply into a single Message.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.GroupStatus;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.Tool;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * 功能：小组创建检测
 */
public final class CreateGroupChecker extends Thread{
	/**
	 * Receives one message per run: what 6 with a filled GroupStatus, what 4 for a non-zero
	 * result, or what 5 when no reply came back.
	 */
	private Handler handler;
	private UserInfo userSession;
	
	public CreateGroupChecker(Context context,Handler handler){
		this.handler=handler;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		
		params.put("token",userSession.getToken());
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "IsCanCreateGroup", params, ServerConfig.debugMode);
		Tool.SysetmOut("MsgEnum.BASE_URL="+ServerConfig.baseUrl);
		Message message=this.handler.obtainMessage();
		if(response!=null){
			String result=response.getProperty("result").toString();
			if("0".equals(result)){
				GroupStatus group=new GroupStatus();
				// Each of the five fields must parse as an int. A non-numeric value throws here,
				// and run ends without sending any message.
				group.setNeedTotalGold(Integer.valueOf(response.getProperty("needtotalgold").toString()));
				group.setMyTotalGold(Integer.valueOf(response.getProperty("mytotalgold").toString()));
				group.setInGroup(Integer.valueOf(response.getProperty("ingroup").toString()));
				group.setNeedMonthProfit(Integer.valueOf(response.getProperty("needmonthprofit").toString()));
				group.setMyMonthProfit(Integer.valueOf(response.getProperty("mymonthprofit").toString()));
				
				message.what = 6;
				message.obj = group;
			}
			else{
				message.what = 4;
			
			}
		}
		else{
			message.what = 5;
		}
		handler.sendMessage(message);
	}
	
}
