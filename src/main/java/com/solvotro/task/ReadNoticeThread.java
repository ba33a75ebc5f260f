/*
 * Marks one notice as read by sending the user id, token and notice id to the ReadNoticeById SOAP
 * method on a background thread. Nothing is read from the reply and no caller is notified.
 */
package com.solvotro.task;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

/**
 * 标记阅读成功
 * 
 * 
 */
public final class ReadNoticeThread extends Thread {
    private UserInfo userSession;
    private int noticeId;

    public ReadNoticeThread(Context context, int noticeId) {
        this.userSession = UserInfo.getInstance(context);
        this.noticeId = noticeId;
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("noticeid", this.noticeId);

        // This call passes a literal true where the sibling threads pass ServerConfig.debugMode.
        ApiClient.request(ServerConfig.baseUrl, "ReadNoticeById", params, true);
    }
}
