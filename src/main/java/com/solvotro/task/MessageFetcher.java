/*
 * Enters the user's circle through EnterGroup and builds the circle state in the shared
 * AccountManager. It runs only when the session's group id is above 0. From the response it reads
 * the MQTT connection fields, then sorts the children into one group record (text containing both
 * max and groupid) and member records (groupid without max). Members are sorted with
 * MemberComparator, the owner's entry is moved to the front, and the account is sent as what 0. A
 * non-"0" result gives what 4 and no response gives what 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.MemberComparator;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.Tool;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 拉取圈子信息线程
 * 
 */
public final class MessageFetcher extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public MessageFetcher(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	/**
	 * Removes and returns the first member whose user id equals id, or returns null for a null or
	 * empty list or when none matches. Removing inside the loop works only because the method
	 * returns right after the removal, so the old length is never used again.
	 */
	private static CircleInfo removeOwnerEntry(List<CircleInfo> members, String id) {
		if (members == null || members.size() == 0)
			return null;
		int length = members.size();
		for (int i = 0; i < length; i++) {
			if (id.equals(members.get(i).getUserId())) {
				CircleInfo info = members.get(i);
				members.remove(i);
				return info;
			}
		}
		return null;
	}

	@Override
	public final void run() {
		super.run();
		int groupId = this.userSession.getIsInGroup();
		if (groupId > 0) {// 用户有圈子
			RequestParams params = new RequestParams();
			params.put("userid", this.userSession.getUserId());
			params.put("token", this.userSession.getToken());
			params.put("groupid", groupId);
			Message msg = this.handler.obtainMessage();
			SoapObject response = ApiClient.request(ServerConfig.baseUrl, "EnterGroup", params, ServerConfig.debugMode);
			if (response != null) {
				String result = response.getProperty("result").toString();
				if ("0".equals(result)) {
					int length = response.getPropertyCount();
					AccountManager account = AccountManager.getInstance();
					account.setMqttIp(response.getProperty("mqttIP").toString());
					account.setMqttPort(Integer.parseInt(response.getProperty("mqttPort").toString()));
					account.setMqttUsername(response.getProperty("mqttUsername").toString());
					account.setMqttPassword(response.getProperty("mqttPassword").toString());
					List<CircleInfo> members = new ArrayList<CircleInfo>();
					for (int i = 0; i < length; i++) {
						Object obj = response.getProperty(i);
						if ((obj.toString().indexOf("max") != -1)
								&& (obj.toString().indexOf("groupid") != -1)) {
							account.setUserId(((SoapObject) obj).getProperty("ownerid").toString());
							account.setGroupId(((SoapObject) obj).getProperty("groupid").toString());
							account.setFigureKey(((SoapObject) obj).getProperty("avatar").toString());
							account.setMonthBonus("月红包：" + ((SoapObject) obj).getProperty("month-bonus").toString());
							account.setGroupName(((SoapObject) obj).getProperty("name").toString());
							account.setGroupType(((SoapObject) obj).getProperty("type").toString());
							// week-profit is divided by 1000 before formatting: a raw 12345
							// becomes 12.345, Tool.formatDou formats it, and % is appended.
							account.setWeekProfit("周盈利率：" + Tool.formatDou(Double.parseDouble(((SoapObject) obj).getProperty("week-profit").toString()) / 1000) + "%");
							account.setDayGold(((SoapObject) obj).getProperty("day-gold").toString());
						} else if ((obj.toString().indexOf("max") == -1)
								&& (obj.toString().indexOf("groupid") != -1)) {
							CircleInfo info = new CircleInfo();
							info.setUserId(((SoapObject) obj).getProperty("userid").toString());
							info.setNickname(((SoapObject) obj).getProperty("nickname").toString());
							info.setAvatar(((SoapObject) obj).getProperty("avatar").toString());
							info.setGold(((SoapObject) obj).getProperty("gold").toString());
							info.setImageUrl(((SoapObject) obj).getProperty("imageurl").toString());
							info.setOnline(Integer.parseInt(((SoapObject) obj).getProperty("online").toString()));
							members.add(info);
						}
					}
					// Sorting first and then moving the owner puts the owner at index 0 wherever
					// the comparator placed it, while the other members keep their sorted order.
					Collections.sort(members, new MemberComparator());
					members.add(0, removeOwnerEntry(members, account.getOwnerId()));
					account.setMembers(members);
					msg.what = 0;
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

}
