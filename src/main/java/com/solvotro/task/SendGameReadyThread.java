/*
 * Marks the user ready in a competition through the SendGameReady SOAP method, after an optional
 * delay, and on success refreshes the stored gold total from the reply. The caller's Handler gets
 * what = 95 with a "roomlevel,competitionid" string taken from the reply, or 96 on a non-zero
 * result or no reply.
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
 * 发送游戏准备
 * 
 * 
 */
public final class SendGameReadyThread extends Thread {

    private int type;
    private int competitionId;

    private int roomLevel;

    private Handler handler;

    private UserInfo userSession;

    /**
     * Pause before the request, in milliseconds; the constructor sets it to 0, so by default the
     * sleep returns at once.
     */
    private int delayMillis;

    public SendGameReadyThread(Context context, Handler handler, int roomLevel, int type, int competitionId) {
        super();

        this.handler = handler;
        this.roomLevel = roomLevel;
        this.type = type;
        this.delayMillis = 0;
        this.competitionId = competitionId;
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();

        try {
            // An interrupt during the sleep is only printed, and the request still goes ahead.
            Thread.sleep(this.delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("type", this.type);
        params.put("competitionid", this.competitionId);
        params.put("roomlevel", this.roomLevel);

        Message message = this.handler.obtainMessage();
        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SendGameReady", params, ServerConfig.debugMode);
        if (result != null) {
            String r = result.getProperty("result").toString();

            if ("0".equals(r)) {
                Object totalgold = result.getProperty("totalgold");
                // This local shadows the roomLevel field: it holds the server's value, which is
                // what the handler receives, not the level that was sent.
                Object roomLevel = result.getProperty("roomlevel");
                this.userSession.setGold(Integer.valueOf(totalgold.toString()).intValue());
                this.userSession.saveToPrefs();
                message.what = 95;
                // For example, a reply with roomlevel 2 and competitionid 37 gives obj "2,37".
                message.obj = "" + roomLevel.toString() + "," + result.getProperty("competitionid").toString();
            } else {
                message.what = 96;
            }
        } else {
            message.what = 96;
        }
        this.handler.sendMessage(message);
    }
}
