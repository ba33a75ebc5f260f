/*
 * Loads the user's task list on a background thread and hands it to a Handler as RewardInfo
 * objects. run sends the session's user id and token plus the task type to GetTaskPartyList. It
 * then scans every property of the reply and converts each nested entry that holds a taskid.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.RewardInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：任务列表获取
 */
public final class TaskListLoader extends Thread{
	private Handler handler;
	private UserInfo userSession;
	/**
	 * Always 2, set in the constructor. It is sent in the request and also stamped on every
	 * RewardInfo built.
	 */
	private int type;
	/**
	 * Always 0, so a successful load posts what 0.
	 */
	private int successWhat;
	
	/**
	 * 构造方法
	 * @param context
	 * @param handler 
	 */
	public TaskListLoader(Context context,Handler handler){
		this.handler=handler;
		this.type = 2;
		this.successWhat = 0;
		userSession=UserInfo.getInstance(context);
	}
	
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		String token = userSession.getToken();
		params.put("userid", userSession.getUserId());
		params.put("token", token);
		params.put("type", type);
		
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GetTaskPartyList", params, ServerConfig.debugMode);
		Message message=this.handler.obtainMessage();
		if(response!=null)
		{
				if ("0".equals(response.getProperty("result").toString())) {
					int len=response.getPropertyCount();
					RewardInfo reward = null;
					List<RewardInfo> tasklist = new ArrayList<RewardInfo>();
					for (int i= 0; i< len; i++) {
						Object s = response.getProperty(i);
						// Reply entries whose text lacks taskid are skipped, and the rest are read
						// as SoapObject records.
						if (s.toString().indexOf("taskid") == -1)continue;
						reward = new RewardInfo();
						reward.setTaskId(Integer.valueOf(((SoapObject) s).getProperty("taskid").toString()));
						reward.setType(type);
						// Begin and end times parse as long, while the counters and flags parse as
						// int. A non-numeric value throws and ends run without a message.
						reward.setBeginTime(Long.valueOf(((SoapObject) s).getProperty("begintime").toString()));
						reward.setEndTime(Long.valueOf(((SoapObject) s).getProperty("endtime").toString()));
						reward.setIsOnline(Integer.valueOf(((SoapObject) s).getProperty("isonline").toString()));
						reward.setTotal(Integer.valueOf(((SoapObject) s).getProperty("total").toString()));
						reward.setFinish(Integer.valueOf(((SoapObject) s).getProperty("finish").toString()));
						reward.setIsFinish(Integer.valueOf(((SoapObject) s).getProperty("isfinish").toString()));
						reward.setIsGift(Integer.valueOf(((SoapObject) s).getProperty("isgift").toString()));
						reward.setDetail(((SoapObject) s).getProperty("detail").toString());
						reward.setSubDetail(((SoapObject) s).getProperty("subdetail").toString());
						reward.setOperation(((SoapObject) s).getProperty("operation").toString());
						tasklist.add(reward);
					}
					// The list is empty when the reply holds no task entries. A non-zero result
					// posts what 4, and a missing reply posts what 5.
					message.obj=tasklist;
					message.what = this.successWhat;
				}
				else{
					message.what=4;
				}
			}	
		else{
				message.what=5;	
			}
		this.handler.sendMessage(message);
	}
	
}
