/*
 * Registers by mobile number on a background thread, sending number, verification code, device id,
 * password and a fixed version string to UserRegisterByMobile. Result 0 logs the new user in: it
 * fills the shared UserInfo and two static DataApplication fields from the same reply layout that
 * LoginByTypeThread reads, persists, and posts what 0. Failure results post -3, -1, -4, -5 or 12
 * with a text, and no response posts 88.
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

/**
 * 手机号注册
 * **/
public final class RegisterByMobileThread extends Thread {
	private String mobile;
	private String authCode;
	private String password;
	private String deviceId;
	private UserInfo userSession;
    private Handler handler;

	public RegisterByMobileThread(Context cxt, Handler handler,
			String mobile, String authCode, String deviceID, String password) {
		this.mobile = mobile;
		this.authCode = authCode;
		this.deviceId = deviceID;
		this.password = password;
		this.handler = handler;
		userSession = UserInfo.getInstance(cxt);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("mobile", mobile);
		rp.put("authcode", authCode);
		rp.put("devid", deviceId);
		rp.put("passwd", password);
		// The version sent is the literal "1.0.0".
		rp.put("version", "1.0.0");
		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserRegisterByMobile", rp, ServerConfig.debugMode);
		Message msg = handler.obtainMessage();
		if (response != null) {
			String strRes = response.getProperty("result").toString();
			System.out.println("strRes" + strRes);
			if ("0".equals(strRes)) {
				// Reply fields are turned into strings and parsed with parseInt or valueOf, so a
				// numeric field that is not an integer throws and the thread ends without posting
				// a message.
				Object strToken = response.getProperty("token");
				Object packageId = response.getProperty("packageid");
				Object klineCount = response.getProperty("klinescount");
				String token = strToken.toString();
				SoapObject sAssets = (SoapObject) response.getProperty("assets");
				sAssets.getProperty("total").toString();
				String tmpGold = sAssets.getProperty("gold").toString();
                // isgift and newparty2 go into static DataApplication fields shared app-wide, as
                // in the login thread.
                DataApplication.RewardGold = Integer.parseInt(response.getProperty("isgift").toString());
                DataApplication.newparty = Integer.parseInt(response.getProperty("newparty2").toString());
				String photopath = response.getProperty("newpartyurl").toString();
				String totalProfit = sAssets.getProperty("profit").toString();
				SoapObject sUser = (SoapObject) response.getProperty("user");
				String userId = sUser.getProperty("userid").toString();
				String nickName = sUser.getProperty("nickname").toString();
				String avatarKey = sUser.getProperty("avatar").toString();
				String groupId = sUser.getProperty("groupid").toString();
				String tmpMobile = sUser.getProperty("mobile").toString();
				String isBindMobile = response.getProperty("isBindMobile").toString();
				// The stock total money comes from the "stock-totalmoney" field of the user object.
				String groupName = sUser.getProperty("stock-totalmoney").toString();
				// Mobile bound is true only when isBindMobile is exactly "1".
				if("1".equals(isBindMobile)){
					userSession.setMobileBound(true);
				}else{
					userSession.setMobileBound(false);
				}
				// The stored mobile is the one the server returns in the user object, not the
				// mobile field sent in the request.
				userSession.setMobile(tmpMobile);
				userSession.setUserId(userId);
				userSession.setUserName(nickName);
				userSession.setToken(token);
				userSession.setStockTotalMoney(groupName);
				userSession.setGold(Integer.parseInt(tmpGold));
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
				
				//设置任务金币
				String single = response.getProperty("taskaddgold1").toString();
				userSession.setSinRaceRewardGold(single);
				String exe = response.getProperty("taskaddgold2").toString();
				userSession.setExeRewardGold(exe);
				String revise = response.getProperty("taskaddgold3").toString();
				userSession.setReviseRewardGold(revise);
				
				// The user's groupid becomes the group flag; ShareTradingStartThread sends nothing
				// unless this value is above 0.
				userSession.setIsInGroup(Integer.parseInt(groupId));
				// Token type 1 and the new token are written in the same saveToPrefs call.
				userSession.setTokenType(1);
				userSession.saveToPrefs();
				msg.what = 0;
			} else if ("1".equals(strRes)) {
				msg.obj = "手机号不对";
				msg.what = -3;
			} else if ("3".equals(strRes) || "2".equals(strRes)) {
				msg.obj = "验证码不对或是过期";
				msg.what = -1;
			} else if ("5".equals(strRes)) {
				msg.obj = "号码已绑定其他账号";
				msg.what = -4;
			} else if ("8".equals(strRes)) {
				msg.obj = "验证码超时";
				msg.what = -5;
			} else {
				msg.obj = "注册失败";
				msg.what = 12;
			}
		} else {
			// No response posts 88 with obj left null, the same code the login thread uses.
			msg.what = 88;
		}
		handler.sendMessage(msg);
	}
}
