/*
 * Reports the state of a group match's simulated trading session to the server, on a background
 * thread. run sends the session's user id and token, the game id and status, and profit figures
 * from the GameSession. When the server accepts, it echoes the status back to the Handler.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.GameSession;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * 功能：发送小组对战模拟盘信息
 */
public final class GroupGameRunSender extends Thread{
	private Handler handler;
	private UserInfo userSession;
	private GameSession game;
	private int gameId;
	private int gameStatus;
	
	public GroupGameRunSender(Context context,GameSession game,int gameStatus,int gameId,Handler handler){
		this.game=game;
		this.gameStatus=gameStatus;
		this.gameId=gameId;
		this.handler=handler;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		
		params.put("token",userSession.getToken());
		params.put("GameID",gameId);
		params.put("gamestatus",gameStatus);
		// win is sent as 0 on every call from this class.
		params.put("win",0);
		// Profit is truncated to an int. The rate is scaled by 1000 before truncation, so 0.0123
		// becomes 12.
		params.put("profit",(int)game.getProfit());
		params.put("offlineprofit",(int)(game.getProfitRate()*1000));
		
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GroupSendGameRun", params, ServerConfig.debugMode);
		int msgCode=5;
		if(response!=null){
				String result=response.getProperty("result").toString();
				if("0".equals(result))
				{
					// On success the handler receives the same status value that was sent;
					// otherwise it receives 5.
					msgCode=gameStatus;
					//状态14时同步金币总数
					if(14==gameStatus){
						String totalGold=response.getProperty("totalgold").toString();
						userSession.setGold(Integer.valueOf(totalGold));
						userSession.saveToPrefs();
					}
				}
		}
		// A null handler skips the notification, but the gold update above still happens.
		if(handler!=null)
		{
			Message message=handler.obtainMessage();
			message.what=msgCode;
			handler.sendMessage(message);
		}
	}

}
