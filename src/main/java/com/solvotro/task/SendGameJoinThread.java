/*
 * Asks the SendGameJoin SOAP method to place the user in a competition at the given room level. On
 * success it packs the server's game assignment and MQTT connection details into a GameJoinInfo
 * for the caller's Handler. Type is always sent as 2 and competition id as 0. The handler gets
 * what = 11 with the info, 66 when the result is "6", or 0 for any other result or no reply.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.GameJoinInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 发送加入 比赛 信息
 * 
 * 
 */
public final class SendGameJoinThread extends Thread {

    private int type = 2;// 全是2
    private int competitionId;

    private int roomLevel;

    private Handler handler;

    private UserInfo userSession;

    public SendGameJoinThread(Context context, Handler handler, int roomLevel) {
        super();

        this.handler = handler;
        this.type = 2;// 全是2
        // Competition id is fixed at 0 for a join, while the other game threads take it as an
        // argument.
        this.competitionId = 0;
        this.roomLevel = roomLevel;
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

        Message message = this.handler.obtainMessage();
        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SendGameJoin", params, ServerConfig.debugMode);
        if (result != null) {
            String r = result.getProperty("result").toString();

            if ("0".equals(r)) {
                GameJoinInfo gameJoinInfo = new GameJoinInfo();
                // Every numeric field is read with Integer.parseInt, so a non-numeric value throws
                // and ends the thread before any message is posted.
                gameJoinInfo.setType(Integer.parseInt(result.getProperty("type").toString()));
                gameJoinInfo.setCompetitionId(Integer.parseInt(result.getProperty("competitionid").toString()));

                gameJoinInfo.setPlayPos(Integer.parseInt(result.getProperty("playpos").toString()));
                gameJoinInfo.setUserState(Integer.parseInt(result.getProperty("userstate").toString()));

                gameJoinInfo.setKlinePackageId(Integer.parseInt(result.getProperty("klinepackageid").toString()));
                gameJoinInfo.setKlineId(Integer.parseInt(result.getProperty("klineid").toString()));
                gameJoinInfo.setGameId(Integer.parseInt(result.getProperty("gameid").toString()));
                gameJoinInfo.setGameTime(Integer.parseInt(result.getProperty("gametime").toString()));
                // The MQTT port, host, user name and password come back with the join and reach
                // the handler inside the GameJoinInfo.
                gameJoinInfo.setMqttPort(Integer.parseInt(result.getProperty("mqttPort").toString()));
                gameJoinInfo.setMqttIp(result.getProperty("mqttIP").toString());
                gameJoinInfo.setMqttUsername(result.getProperty("mqttUsername").toString());
                gameJoinInfo.setMqttPassword(result.getProperty("mqttPassword").toString());

                message.what = 11;
                message.obj = gameJoinInfo;
            } else if ("6".equals(r)) {
                message.what = 66;
            } else {
                message.what = 0;
            }
        } else {
            message.what = 0;
        }

        this.handler.sendMessage(message);
    }
}
