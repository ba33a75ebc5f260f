/*
 * Sends the user's final profit to their group through the SendTradingShareEnd SOAP method. The
 * request is made only when the stored group id is positive; otherwise the thread ends without any
 * network call. No reply is read in either case.
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

/**
 * 发送股吧交易信息
 * 
 * 
 */
public final class SendTradingShareEndThread extends Thread {
    private UserInfo userSession;
    private int profit;

    public SendTradingShareEndThread(Context context, int profit) {
        this.userSession = UserInfo.getInstance(context);
        this.profit = profit;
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
            params.put("profit", profit);

            ApiClient.request(ServerConfig.baseUrl, "SendTradingShareEnd", params, ServerConfig.debugMode);
        }
    }
}
