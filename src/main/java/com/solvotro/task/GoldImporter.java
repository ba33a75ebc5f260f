/*
 * Moves gold from the user's balance into stock-trading funds on the server, on a background
 * thread, and mirrors the change in the local session on success. run sends the user id, token and
 * amount to ImportGoldtoStock and posts one message to the Handler.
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
 * 功能：注资
 */
public final class GoldImporter extends Thread{
	private Handler handler;
	private UserInfo userSession;
	private int gold;//注入金币数
	/**
	 * 构造方法
	 * @param context
	 * @param handler
	 * @param gold
	 */
	public GoldImporter(Context context,Handler handler,int gold){
		this.handler=handler;
		this.gold=gold;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		
		params.put("token" ,userSession.getToken());
		params.put("gold",gold);
		
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "ImportGoldtoStock", params, ServerConfig.debugMode);
		Message message=this.handler.obtainMessage();
		if(response!=null)
		{
				String result=response.getProperty("result").toString();
				if ("0".equals(result)) {
					// Adjusted locally: gold drops by the amount and enable money rises by the same
					// amount, e.g. 500 gold with 100 moved leaves 400.
					userSession.setGold(userSession.getGold()-gold);
					userSession.setEnableMoney(userSession.getEnableMoney()+gold);
					// Both adjusted balances are saved together so the stored session agrees with
					// the server.
					userSession.saveToPrefs();
					message.what=2;
					// The amount is returned as a string, e.g. 100 becomes "100". Below, what 4
					// means the server refused and what 5 means no reply arrived.
					message.obj=gold+"";
				}
				else{
					message.what=4;
				}
			}	
			else{
				message.what=5;
				
				}
		handler.sendMessage(message);
	}

}
