package com.umeng.comm.core.nets.http;

import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;

import org.json.JSONObject;

/**
 * 网络层抽象接口类，所有的网络访问都应该继承这个类
 */
public abstract class BaseNetwork {

    /**
     * This is used to post the response on main thread
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求网络，子类需要实现这个方法
     * 
     * @param req
     */
    public abstract void enqueue(Request req);

    /**
     * 发送网络请求
     * 
     * @param request
     * @return the parsed response
     */
    public abstract Response sendRequest(Request request);

    /**
     * 解析返回的json对象为Response对象
     * 
     * @param request
     * @param json
     * @return the parsed response, or null
     */
    protected Response parseResponse(Request request, JSONObject json) {
        // createResponse may return null, in which case parsing is skipped and null is handed back
        // to the caller.
        Response response = request.createResponse(json);
        if (response != null) {
            response.parseJsonResult();
        }
        return response;
    }

    /**
     * 请求失败时的回调处理
     * 
     * @param req
     */
    protected void postError(Request req) {
        // Posts to the main looper, so error callbacks run on the UI thread whichever thread
        // called this.
        mainHandler.post(new ErrorTask(this, req));
    }

    /**
     * 请求成功时的回调处理
     * 
     * @param req
     */
    protected void postResponse(Request req, Response response) {
        // Like postError, the success callback is queued on the main thread, after the current UI
        // message finishes.
        mainHandler.post(new ResponseTask(this, req, response));
    }
}
