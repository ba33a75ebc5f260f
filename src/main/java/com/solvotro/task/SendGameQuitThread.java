/*
 * Tells the SendGameQuit SOAP method that the user is leaving the given competition, and posts a
 * state code to the Handler if one was supplied. Result codes "0", "4" and "5" all count as a
 * completed quit and map to 15; anything else, or no reply, maps to 5.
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
 * 发送退出 信息
 * 
 * 
 */
public final class SendGameQuitThread extends Thread {

    private int type = 2;// 全是2
    /**
     * Value posted as message.what when the quit is accepted.
     */
    private int defaultStatus = 15;
    private int competitionId;

    private int roomLevel;

    private Handler handler;

    private UserInfo userSession;

    public SendGameQuitThread(Context context, int competitionId, Handler handler) {
        super();

        this.competitionId = competitionId;
        this.handler = handler;

        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("type", this.type);
        params.put("competitionid", this.competitionId);
        params.put("roomlevel", this.roomLevel);

        int state = 5;
        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SendGameQuit", params, ServerConfig.debugMode);
        if (result != null) {
            String r = result.getProperty("result").toString();

            // For example, a reply of "4" posts what = 15, the same as "0", while a reply of "1"
            // posts 5.
            if ("0".equals(r) || "4".equals(r) || "5".equals(r)) {
                state = this.defaultStatus;
            } else {
                state = 5;
            }
        } else {
            state = 5;
        }

        // The handler may be null; the request is still made, but nothing is posted.
        if (this.handler != null) {
            Message message = this.handler.obtainMessage();
            message.what = state;
            this.handler.sendMessage(message);
        }
    }
}
