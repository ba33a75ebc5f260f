/*
 * Asks the server to remove the user from the given group through a QuitGroup SOAP call, then
 * reports back through the caller's Handler. On a "0" result it clears the stored group membership
 * and persists it before posting what = 9; any other result, or no reply, posts 99.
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
 * 退出股吧
 */
public final class QuitGroupThread extends Thread {
    private Handler handler;
    private UserInfo userSession;
    private int groupId;

    public QuitGroupThread(Context context, Handler handler, int groupId) {
        this.handler = handler;
        this.groupId = groupId;
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();
        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", userSession.getToken());
        params.put("groupid", this.groupId);

        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "QuitGroup", params, ServerConfig.debugMode);
        // The message is taken from the handler before the outcome is known, so every path,
        // including a null reply, ends with exactly one message sent.
        Message message = this.handler.obtainMessage();
        if (result != null) {
            if ("0".equals(result.getProperty("result").toString())) {
                // Membership 0 is the value that other threads test with isInGroup > 0 to skip
                // group reporting; it is saved before the handler is told.
                userSession.setIsInGroup(0);
                userSession.saveToPrefs();
                message.what = 9;
            } else {
                message.what = 99;
            }
        } else {
            message.what = 99;
        }

        this.handler.sendMessage(message);
    }
}
