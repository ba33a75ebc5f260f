/*
 * Logs in with only an account string. It takes a six-character window of the doubled account at a
 * random offset, hashes it with MD5 and sends six hex characters of the digest along with that
 * offset. On a "0" result it copies the token, assets, profile and task settings from the reply
 * into the shared UserInfo, sets two DataApplication statics, saves the user info and posts what =
 * 0. Any other outcome posts what = 8 with a failure text.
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * 用户登陆进程
 * 
 * 
 */
public final class UserLoginThread extends Thread {
    private Context context;
    private Handler handler;
    private String account;
    private UserInfo userSession;

    public UserLoginThread(Context context, Handler handler, String account) {
        super();

        this.context = context;
        this.handler = handler;
        this.account = account;
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();
        // The account is doubled so that a short account still gives six characters; a
        // three-character account gives exactly six, the minimum accepted.
        String en = new StringBuilder().append(this.account).append(this.account).toString();
        // An account of two characters or fewer fails at once, with no network call; a null
        // account is appended as the text "null" and passes this check.
        if (en.length() < 6) {
            Message fail = this.handler.obtainMessage();
            fail.what = 8;
            fail.obj = "用户登陆失败，网络异常";
            this.handler.sendMessage(fail);
            return;
        }
        // The offset lies in 0 to min(9, length - 5) - 1, so the window always fits: "abcd"
        // doubles to length 8, giving a bound of 3 and offsets 0 to 2, and the widest window is
        // substring(2, 8).
        int random = new Random().nextInt(Math.min(9, en.length() - 5));
        en = en.substring(random, random + 6);
        MessageDigest md5dg = null;
        try {
            // MD5 is one of the algorithms every Java platform must provide, so the catch branch
            // is not expected to run.
            md5dg = MessageDigest.getInstance("MD5");
            md5dg.update(en.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digest = md5dg.digest();
        StringBuffer parent = new StringBuffer("");
        // Each byte becomes two lowercase hex digits: negative bytes are shifted into 0..255 and
        // values below 16 get a leading zero, so -1 becomes "ff" and 10 becomes "0a", and 16 bytes
        // give 32 characters.
        for (int i = 0; i < digest.length; i++) {
            int page = digest[i];
            if (page < 0) {
                page += 256;
            }
            if (page < 16) {
                parent.append("0");
            }
            parent.append(Integer.toHexString(page));
        }
        String passwd = parent.toString();
        // The same offset, at most 8, cuts six characters from the 32-character hex string.
        passwd = passwd.substring(random, random + 6);
        RequestParams params = new RequestParams();
        params.put("userid", this.account);
        params.put("random", random);
        params.put("passwd", passwd);
        params.put("version", "1.0.0");
        params.put("devid", this.account);

        Message message = this.handler.obtainMessage();
        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "UserLoginV1", params, ServerConfig.debugMode);
        if (result != null) {
            // Numeric fields below are parsed with parseInt or valueOf; a non-numeric value
            // throws, ending the thread with no message to the handler and no call to saveToPrefs.
            if ("0".equals(result.getProperty("result").toString())) {
                Object token_t = result.getProperty("token");
                Object packageid = result.getProperty("packageid");
                Object klinescount = result.getProperty("klinescount");

                String token = token_t.toString();
                SoapObject asset = (SoapObject) result.getProperty("assets");
                asset.getProperty("total").toString();
                String gold = asset.getProperty("gold").toString();
                // isgift and newparty2 go into static fields on DataApplication rather than into
                // the user info, so they are shared across the app.
                DataApplication.RewardGold = Integer.parseInt(result.getProperty("isgift").toString());
                DataApplication.newparty = Integer.parseInt(result.getProperty("newparty2").toString());
                String newpartyurl = result.getProperty("newpartyurl").toString();

                String profit = asset.getProperty("profit").toString();
                SoapObject user = (SoapObject) result.getProperty("user");
                String userid = user.getProperty("userid").toString();
                String username = user.getProperty("nickname").toString();
                String photopath = user.getProperty("avatar").toString();
                String isinGroup = user.getProperty("groupid").toString();
                String remark = user.getProperty("mobile").toString();
                String bindMobile = result.getProperty("isBindMobile").toString();
                String groupName = user.getProperty("stock-totalmoney").toString();

                if ("1".equals(bindMobile)) {
                    userSession.setMobileBound(true);
                } else {
                    userSession.setMobileBound(false);
                }
                userSession.setMobile(remark);
                userSession.setUserId(userid);
                this.userSession.setUserName(username);
                this.userSession.setToken(token);
                userSession.setStockTotalMoney(groupName);
                this.userSession.setGold(Integer.parseInt(gold));
                userSession.setPhotoPath(newpartyurl);
                this.userSession.setPackageId(Integer.parseInt(packageid.toString()));
                this.userSession.setKlineCount(Integer.parseInt(klinescount.toString()));
                this.userSession.markNameChanged();
                this.userSession.setLoginGiftList(result.getProperty("logingiflist").toString());
                this.userSession.setLoginDays(Integer.valueOf(result.getProperty("logindays").toString()));
                this.userSession.setNewUserTaskStep(Integer.valueOf(result.getProperty("newusertaskstep").toString()));
                this.userSession.setImageName(result.getProperty("imageurl").toString());
                this.userSession.setTotalProfit(profit);
                this.userSession.setFigureKey(photopath);
                this.userSession.setSinRaceRewardGold(result.getProperty("taskaddgold1").toString());
                this.userSession.setExeRewardGold(result.getProperty("taskaddgold2").toString());
                this.userSession.setReviseRewardGold(result.getProperty("taskaddgold3").toString());
                this.userSession.setIsInGroup(Integer.parseInt(isinGroup));
                // Token type 1 is chosen when the stored mobile is non-null and not "0"; a mobile
                // of "0" gives 0.
                if (userSession.getMobile() != null && !userSession.getMobile().equals("0")) {
                    userSession.setTokenType(1);
                } else {
                    userSession.setTokenType(0);
                }
                userSession.saveToPrefs();
                message.what = 0;

            } else {
                // A non-zero result and a missing reply share what = 8 and the same text, so the
                // caller cannot tell them apart.
                message.what = 8;
                message.obj = "用户登陆失败，网络异常";
            }
        } else {
            message.what = 8;
            message.obj = "用户登陆失败，网络异常";
        }
        this.handler.sendMessage(message);
    }
}
