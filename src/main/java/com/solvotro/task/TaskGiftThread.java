/*
 * Claims one task's gift through GetTaskGift with type fixed at 2. On result "0" it stores the new
 * total gold in the shared UserInfo, saves it, and sends the gift amount as text under the
 * caller's chosen what code. Other results give what 4 and a null response gives what 5.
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
 * 领取任务礼品线程
 */
public final class TaskGiftThread extends Thread {

	private UserInfo userData;
	private Handler handler;
	private int taskId;
	private int type;
	/**
	 * successWhat lets each caller pick its own success code; a value of 4 or 5 would be
	 * indistinguishable from the error codes.
	 */
	private int successWhat;
	public TaskGiftThread(Context cmt, Handler handler,int taskId, int successWhat) {
		this.handler = handler;
		this.type = 2;
		this.taskId = taskId;
		this.successWhat = successWhat;
		userData = UserInfo.getInstance(cmt);
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();
		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", userData.getToken());
		
		requestParams.put("type", type);
		requestParams.put("taskid", taskId);
		SoapObject js = ApiClient.request(ServerConfig.baseUrl,
				"GetTaskGift", requestParams,
				ServerConfig.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				String totalGold = js.getProperty("totalgold").toString();
				// Integer.parseInt throws on fractional or empty totalgold, leaving UserInfo
				// unchanged and sending nothing. Gold is set before saveToPrefs, so the saved data
				// includes it.
				userData.setGold(Integer.parseInt(totalGold));
				String giftgold = js.getProperty("giftgold").toString();
				//保存数据到本地
				userData.saveToPrefs();
				//获取数据成功success
				msg.obj = giftgold;
				msg.what = successWhat;
			} else {
				//获取数据失败error
				msg.what = 4;
			}
		} else {
			// 请求服务器失败 error
			msg.what = 5;
		}

		handler.sendMessage(msg);
	}

}
