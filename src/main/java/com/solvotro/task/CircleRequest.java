/*
 * Sends the circle owner's approve or reject decision for one applicant to AuditAdvice on a worker
 * thread. The request carries the session's user id, token and group id plus the member id and the
 * agree flag. On a matching result the handler gets what 12 with the member id and a text chosen
 * by agree (1 picks the agree text), otherwise what 5.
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

public final class CircleRequest extends Thread {

	private Handler handler;
	private String memberId;
	private int agree;
	
	private UserInfo userSession;

	public CircleRequest(Context context, Handler handler, String memberId, int agree) {
		this.handler = handler;
		this.memberId = memberId;
		this.agree = agree;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("groupid", this.userSession.getIsInGroup());
		params.put("memberid", this.memberId);
		params.put("agree", this.agree);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "AuditAdvice",
				params, ServerConfig.debugMode);
		// When no response arrives, no message is sent at all, so the handler hears nothing from
		// this task.
		if (response != null) {
			Message msg = this.handler.obtainMessage();
			String result = response.getProperty("result").toString();
			if ("0".endsWith(result)) {
				msg.what = 12;
				if (this.agree == 1){
					msg.obj = this.memberId + ",同意加入圈子";
				} else {
					msg.obj = this.memberId + ",拒绝加入圈子";
				}
			} else {
				msg.what = 5;
			}
			this.handler.sendMessage(msg);
		}
	}

}
