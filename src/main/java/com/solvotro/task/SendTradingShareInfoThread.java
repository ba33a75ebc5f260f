/*
 * Shares a snapshot of the user's trading state with their group through the SendTradingShareInfo
 * SOAP method. It takes the profit, package id, kline index and operator message from the given
 * GameSession. It does nothing unless the stored group id is positive.
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.GameSession;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 发送股吧交易信息
 * 
 * 
 */
public final class SendTradingShareInfoThread extends Thread {
    private int gameStatus;
    /**
     * Must be non-null whenever the user is in a group, because run() dereferences it without a
     * check.
     */
    private GameSession position;
    private UserInfo userSession;

    public SendTradingShareInfoThread(Context context, int gameStatus, GameSession position) {
        this.gameStatus = gameStatus;
        this.position = position;
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();

        int isInGroup = userSession.getIsInGroup();
        if (isInGroup > 0) {

            RequestParams params = new RequestParams();
            params.put("userid", this.userSession.getUserId());
            params.put("token", this.userSession.getToken());
            params.put("groupid", isInGroup);
            // Gold is always sent as 0.
            params.put("gold", 0);
            params.put("gamestatus", this.gameStatus);
            // The int cast drops any fractional part of the profit before it is sent.
            params.put("profit", (int) position.getProfit());
            params.put("packageid", position.getPackageId());
            params.put("packageklineidx", position.getKlineId());
            params.put("selllist", position.getOperatorMessage());

            SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SendTradingShareInfo", params, ServerConfig.debugMode);
            if (result != null) {
                "0".equals(result.getProperty("result").toString());
            }
        }
    }
}
