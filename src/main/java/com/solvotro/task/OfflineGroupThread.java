/*
 * Sends an OfflineGroup SOAP request for the current user, passing the group id held in the user
 * info as groupid. The reply is never read or reported, so callers only construct the thread and
 * start it.
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

/**
 * 设置在股吧离线标记
 */
public final class OfflineGroupThread extends Thread {
    private UserInfo userSession;

    public OfflineGroupThread(Context context) {
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", userSession.getToken());
        params.put("groupid", userSession.getIsInGroup());

        ApiClient.request(ServerConfig.baseUrl, "OfflineGroup", params, ServerConfig.debugMode);
    }
}
