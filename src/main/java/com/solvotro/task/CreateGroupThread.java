/*
 * Creates a circle for the current user through CreateGroupV1 and, on success, builds the circle
 * state locally instead of fetching it. The new group id from the gp element is written into the
 * session and saved. The shared AccountManager is then filled with default texts and a member list
 * holding only the user, and handed to the handler as what 8. A non-"0" result gives what 4 and no
 * response gives what 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子线程
 * 
 */
public final class CreateGroupThread extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public CreateGroupThread(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		// The name is sent empty; the local circle name is built instead from the user name plus a
		// fixed suffix.
		params.put("name", "");
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "CreateGroupV1",
				params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				SoapObject group = (SoapObject) response.getProperty("gp");
				// The session must be updated and saved before the AccountManager fields are
				// filled, since the group id copied into the account and into the member entry is
				// read back from the session.
				this.userSession.setIsInGroup(Integer.valueOf(group.getProperty("groupid").toString()));
				this.userSession.saveToPrefs();
				AccountManager account = AccountManager.getInstance();
				account.setUserId(this.userSession.getUserId());
				account.setGroupId(this.userSession.getIsInGroup()+"");
				account.setFigureKey(this.userSession.getFigureKey());
				account.setMonthBonus("月红包：0");
				account.setGroupName(this.userSession.getUserName() + "的圈子");
				account.setGroupType(group.getProperty("type").toString());
				account.setWeekProfit("周盈利率：0.0");
				CircleInfo info = new CircleInfo();
				info.setUserId(this.userSession.getUserId());
				info.setNickname(this.userSession.getUserName());
				info.setAvatar(this.userSession.getFigureKey());
				info.setGroupId(this.userSession.getIsInGroup() + "");
				info.setOnline(1);
				info.setGold("0");
				List<CircleInfo> members = new ArrayList<CircleInfo>();
				members.add(info);
				account.setMembers(members);

				msg.what = 8;
				msg.obj = account;
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}
}
