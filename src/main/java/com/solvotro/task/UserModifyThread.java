/*
 * Changes the user's profile through the UserModify SOAP method and, on a "0" result, applies the
 * same value to the stored user info so local data matches the server. The handler gets what = 0
 * with a success text, or 1 with a failure text that tells a rejected change apart from a missing
 * reply.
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
 * 用户资料修改进程
 * 
 */
public final class UserModifyThread extends Thread {
    private int type;
    private String modifyValue;
    private Handler handler;
    private UserInfo userSession;

    public UserModifyThread(Context context, Handler handler, String modifyValue) {
        this.handler = handler;
        // Type 1 means the value is a new user name, stored with setUserName on success; type 2
        // would store it with setFigureKey instead.
        this.type = 1;
        this.modifyValue = modifyValue;
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();
        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("type", this.type);
        params.put("modify", modifyValue);

        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "UserModify", params, ServerConfig.debugMode);
        Message message = this.handler.obtainMessage();
        if (result != null) {
            if ("0".equals(result.getProperty("result").toString())) {
                // Local user info is updated only after the server accepts the change, and it is
                // saved straight away.
                if (1 == this.type) {
                    this.userSession.setUserName(modifyValue);
                    this.userSession.saveToPrefs();
                } else if (2 == this.type) {
                    this.userSession.setFigureKey(modifyValue);
                    this.userSession.saveToPrefs();
                }

                message.what = 0;
                message.obj = "修改成功";
            } else {
                message.what = 1;
                message.obj = "修改失败";
            }
        } else {
            message.what = 1;
            message.obj = "网络异常,连接服务器失败!";
        }

        this.handler.sendMessage(message);
    }
}
