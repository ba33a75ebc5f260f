/*
 * Sends gold from the current user to another user named by donatory, on a background thread.
 * Every message run posts has what 10, so the receiver tells outcomes apart only by the text in
 * obj: a success text, a failure text, or a network-error text when no reply arrives.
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
 * 功能：给朋友赠送金币
 */
public final class GoldGifter extends Thread{
	private Handler handler;
	private UserInfo userSession;
	private String donatory;
	private int gold;
	
	/**
	 * 构造方法
	 * @param context
	 * @param handler
	 * @param gold
	 * @param donatory
	 */
	public GoldGifter(Context context,Handler handler,int gold,String donatory){
		this.handler=handler;
		this.gold=gold;
		this.donatory=donatory;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		
		params.put("userid",userSession.getUserId());;
		params.put("token",userSession.getToken());
		
		params.put("donatory", this.donatory);
		params.put("gold", this.gold);
		
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GoldPresent", params, ServerConfig.debugMode);
		Message message=this.handler.obtainMessage();
		if(response!=null)
		{
				Object result = response.getProperty("result");
				// This local shadows the gold field: the field holds the amount being sent, while
				// the local holds the balance the server returns.
				Object gold = response.getProperty("gold");
				
				if ("0".equals(result.toString())) {
					// The returned balance overwrites the stored gold and is saved, so the session
					// matches the server after the gift.
					userSession.setGold(Integer.valueOf(gold.toString()));
					userSession.saveToPrefs();
					message.what = 10;
					message.obj = "赠送成功";
				}
				else {
					message.what = 10;
					message.obj = "赠送失败";	
				}
			}	
		else{
			message.what = 10;
			message.obj = "网络异常,连接服务器失败!";
			}
		handler.sendMessage(message);
	}
	
}
