/*
 * Runs once on its own thread to send a GroupSendGameReady SOAP call with the stored user id,
 * token and the game id given at construction. No handler is passed in, so callers learn nothing
 * of the outcome; construct it and call start().
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 发送游戏准备
 * 
 * 
 */
public final class GroupSendGameReadyThread extends Thread {

    private int gameId;
    private UserInfo userSession;
    private Context context;

    public GroupSendGameReadyThread(Context context, int gameId) {
        super();
        this.context = context;
        this.gameId = gameId;
        // Builds a new UserInfo from the context instead of calling UserInfo.getInstance, as the
        // other task threads do.
        this.userSession = new UserInfo(context);
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("GameID", this.gameId);

        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "GroupSendGameReady", params, ServerConfig.debugMode);

        if (result != null) {
            "0".equals(result.getProperty("result").toString());
        }
    }
}
