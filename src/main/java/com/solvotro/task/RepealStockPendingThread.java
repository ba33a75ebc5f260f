/*
 * Cancels a pending stock order, identified by id and type, through the RepealStockPending SOAP
 * method and reports the outcome through the caller's Handler. It reads the base URL and debug
 * flag from ServerUrls rather than ServerConfig.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 撤销挂单
 * 
 * 
 */
public final class RepealStockPendingThread extends Thread {
    private Handler handler;
    private UserInfo userSession;

    /**
     * Id of the pending order; it is echoed back as message.obj on success so the handler can tell
     * which order was cancelled.
     */
    private int id;
    private int type;

    public RepealStockPendingThread(Context context, Handler handler, int id, int type) {
        super();

        this.handler = handler;
        this.userSession = UserInfo.getInstance(context);
        this.id = id;
        this.type = type;
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        final String token = this.userSession.getToken();
        params.put("userid", this.userSession.getUserId());
        params.put("token", token);
        params.put("id", this.id);
        params.put("type", this.type);

        // Three outcomes are posted: what = 3 with obj set to the id as a boxed Integer when the
        // result is "0", what = 0 for any other server result, and what = -1 when no reply came
        // back.
        SoapObject result = ApiClient.request(ServerUrls.baseUrl, "RepealStockPending", params, ServerUrls.debugMode);
        Message message = this.handler.obtainMessage();
        if (result != null) {
            final String r = result.getProperty("result").toString();

            if ("0".equals(r)) {
                message.what = 3;
                message.obj = this.id;
            } else {
                message.what = 0;
            }
        } else {
            message.what = -1;
        }
        this.handler.sendMessage(message);
    }
}
