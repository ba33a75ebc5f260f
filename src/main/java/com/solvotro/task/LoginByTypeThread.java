/*
 * Logs in on a background thread by sending account, token, password, device id and login type to
 * the UserLoginByType service. On result 0 it copies the reply into the shared UserInfo: token,
 * assets, profile, kline package data, login gift list and days, task step, reward golds and group
 * flag. It also sets two static DataApplication fields, persists everything and posts what 0.
 * Other results post -3, -2 or 12 with a text, and no response posts 88.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.DataApplication;

import org.ksoap2.serialization.SoapObject;

public final class LoginByTypeThread extends Thread {
	private UserInfo userSession;
	private String account;
	private String token;
	private String password;
	private int type;
	private String deviceId;
	private Handler handler;

	public LoginByTypeThread(Context context, Handler handler, String account,
			int type, String deviceId, String password, String token) {
		this.account = account;
		this.type = type;
		this.deviceId = deviceId;
		this.handler = handler;
		this.password = password;
		this.token = token;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("account", account);
		rp.put("token", token);
		rp.put("passwd", password);
		rp.put("devid", deviceId);
		rp.put("type", Integer.valueOf(type));
		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserLoginByType", rp, ServerConfig.debugMode);
		Message msg = handler.obtainMessage();
		if (response != null) {
			String strRes = response.getProperty("result").toString();
			System.out.println("strRes" + strRes);
			if ("0".equals(strRes)) {
				// Top-level reply fields carry the token, package, kline, flag and task values,
				// while the nested "assets" and "user" SoapObjects carry money and profile fields.
				// A numeric field that is not an integer makes parseInt or valueOf throw, which
				// ends the thread before any message is sent.
				Object strToken = response.getProperty("token");
				Object packageId = response.getProperty("packageid");
				Object klineCount = response.getProperty("klinescount");// k线图的页数
				String token = strToken.toString();
				SoapObject sAssets = (SoapObject) response.getProperty("assets");
				userSession.setAssets(sAssets.getProperty("total").toString());
				String gold = sAssets.getProperty("gold").toString();
                // isgift and newparty2 go into static DataApplication fields, so they are shared
                // app-wide rather than kept in UserInfo.
                DataApplication.RewardGold = Integer.parseInt(response.getProperty("isgift").toString());
                DataApplication.newparty = Integer.parseInt(response.getProperty("newparty2").toString());
                String photopath = response.getProperty("newpartyurl").toString();
				String totalProfit = sAssets.getProperty("profit").toString();
				SoapObject sUser = (SoapObject) response.getProperty("user");
				String userId = sUser.getProperty("userid").toString();
				String nickName = sUser.getProperty("nickname").toString();
				String avatarKey = sUser.getProperty("avatar").toString();
				String groupId = sUser.getProperty("groupid").toString();
				String mobile = sUser.getProperty("mobile").toString();
				String isBindMobile = response.getProperty("isBindMobile").toString();
				// The stock total money comes from the "stock-totalmoney" field of the user object.
				String groupName = sUser.getProperty("stock-totalmoney").toString();
				
				// Mobile bound is true only when isBindMobile is exactly "1".
				if("1".equals(isBindMobile)){
					userSession.setMobileBound(true);
				}else{
					userSession.setMobileBound(false);
				}
				userSession.setMobile(mobile);
				userSession.setUserId(userId);
				userSession.setUserName(nickName);
				userSession.setToken(token);
				userSession.setStockTotalMoney(groupName);
				userSession.setGold(Integer.parseInt(gold));
                userSession.setPhotoPath(photopath);
				userSession.setPackageId(Integer.parseInt(packageId.toString()));
				userSession.setKlineCount(Integer.parseInt(klineCount.toString()));
				userSession.markNameChanged();
				
				// The avatar key goes to the figure key below.
				String loginRank = response.getProperty("logingiflist").toString();
				userSession.setLoginGiftList(loginRank);
				
				//设置登录天数
				String level = response.getProperty("logindays").toString();
				userSession.setLoginDays(Integer.valueOf(level));
				
				String limit = response.getProperty("newusertaskstep").toString();
				userSession.setNewUserTaskStep(Integer.valueOf(limit));
				
				String roomId = response.getProperty("imageurl").toString();
				userSession.setImageName(roomId);
				
				//设置总获利值
				userSession.setTotalProfit(totalProfit);
				
				userSession.setFigureKey(avatarKey);
				
				String single = response.getProperty("taskaddgold1").toString();
				userSession.setSinRaceRewardGold(single);
				String exe = response.getProperty("taskaddgold2").toString();
				userSession.setExeRewardGold(exe);
				String revise = response.getProperty("taskaddgold3").toString();
				userSession.setReviseRewardGold(revise);
				
				// The user's groupid becomes the group flag, which ShareTradingStartThread later
				// reads and requires to be above 0.
				userSession.setIsInGroup(Integer.parseInt(groupId));

				// Token type 1 is set just before saveToPrefs, so it is persisted together with
				// the new token.
				userSession.setTokenType(1);
				userSession.saveToPrefs();
				msg.what = 0;
			} else if ("-3".equals(strRes)) {
				msg.obj = "手机号不对";
				msg.what = -3;
			} else if ("1".equals(strRes)) {
				msg.obj = "用户不存在";
				msg.what = -3;
			} else if ("2".equals(strRes)) {
				msg.obj = "密码错误";
				msg.what = -2;
			} else {
				msg.obj = "登录失败";
				msg.what = 12;
			}
		} else {
			// No response posts 88 with obj left null.
			msg.what = 88;
		}
		handler.sendMessage(msg);
	}
}
