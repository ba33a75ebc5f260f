package com.umeng.comm.core.nets.http;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.umeng.comm.core.nets.FileParam;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Request.HttpType;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.core.utils.ResFinder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于Http实现的网络请求类
 * 
 */
public class HttpNetwork extends BaseNetwork {

    private static final String TAG = HttpNetwork.class.getName();

    /**
     * Default socket timeout in milliseconds
     */
    public static final int SOCKET_TIMEOUT = 2 * 60 * 1000;

    /**
     * Default connect timeout in milliseconds
     */
    public static final int CONNECT_TIMEOUT = 2 * 60 * 1000;

    /**
     * The thread pool which manage the network request. And the numbers of
     * thread is the cores of CPU
     */
    private static ExecutorService executor;

    /**
     * HTTP client
     */
    private static HttpClient httpClient;;

    /**
     * Configs of HTTP client
     */
    private static HttpParams httpParams;

    /**
     * Responses from server, keyed by the request's cache key.
     */
    private static Map responseCache;

    static {
        // One pool sized to the CPU core count is shared by every HttpNetwork; when every thread
        // is busy, enqueued requests wait in the pool's queue.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // The map is static, so a cached response outlives this instance and is shared by all
        // requests that give the same cache key.
        responseCache = new ConcurrentHashMap<String, Response>();
        httpParams = new BasicHttpParams();
        // A single static client is reused for every request; its own params are not changed here,
        // each request gets params set on it in createRequestBase.
        httpClient = AndroidHttpClient.newInstance("android");
    }

    /**
     * Configure the values of Http client such as Version , Socket Timeout
     * Connect Timeout
     * 
     * @return the configured params
     */
    private static HttpParams configureParams() {

        // Writes to the shared static httpParams on every call, so every request carries these
        // same settings.
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        // Timeout (milliseconds) to use when waiting for data
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        // Enable TCP no-delay and turn off stale checking
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        // Stale checking is off, so a pooled connection that the server has closed is only found
        // out when the request using it fails.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        // Default protocol version
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        // With expect-continue on, a body-carrying request first waits for the server's 100
        // Continue before the body is sent.
        HttpProtocolParams.setUseExpectContinue(httpParams, true);

        return httpParams;
    }

    /**
     * Transform the error to Json object. If can't receive the data from server
     * , it will call buildErrorJson to return the error.
     * 
     * @param errMsg
     * @param errCode
     * @return the error json
     */
    private JSONObject buildErrorJson(String errMsg, int errCode) {

        // The keys err_msg and err_code are the ones parseResponse reads back when building the
        // error Response.
        JSONObject errJson = new JSONObject();
        try {
            errJson.put("err_msg", errMsg);
            errJson.put("err_code", errCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errJson;
    }

    private void addParamList(MultipartEntity multipartEntity, String key, List list)
            throws UnsupportedEncodingException {
        for (Object object : list) {
            // Each list element must be a String; any other type makes this cast throw
            // ClassCastException.
            StringBody stringBody = new StringBody((String) object, Charset.defaultCharset());
            multipartEntity.addPart(key, stringBody);
        }

    }

    /**
     * Add the upload files to multipart entity
     * 
     * @param multipartEntity
     * @param fileBodys
     */
    private void addFileParts(MultipartEntity multipartEntity, List fileBodys) {

        // Entries with no data are skipped, so an empty file never adds a part to the body.
        for (FileParam file : (List<FileParam>) fileBodys) {

            ByteArrayBody byteArrayBody = null;
            byte[] data = file.data;

            if (data == null || data.length <= 0) {
                continue;
            }

            String fileName = file.fileName;

            if (TextUtils.isEmpty(fileName)) {
                // A missing file name falls back to the current time in milliseconds, for example
                // "1700000000000".
                fileName = "" + System.currentTimeMillis();
            }

            byteArrayBody = new ByteArrayBody(data, fileName);
            multipartEntity.addPart(file.paramName, byteArrayBody);
        }

    }

    /**
     * Handle the params in HTTP request. If the values are the list which have
     * the same name in HTTP. So we need extract the every single value in this
     * list and add to multipartEntity.
     * 
     * @param multipartEntity
     * @param params
     * @throws UnsupportedEncodingException
     */
    private void addMultipartParams(MultipartEntity multipartEntity, Map params)
            throws UnsupportedEncodingException {

        for (Object object : params.keySet()) {

            String key = (String)object;
            Object value = params.get(object);

            if (isList(value)) {
                // Each element of a list value becomes its own part under the same key, so the
                // server gets repeated fields.
                Log.e(TAG, "### 同名参数列表 :" + value);
                addParamList(multipartEntity, key, (List)value);
            } else {
                // Plain values are sent with toString() in the platform default charset; a null
                // value makes this throw.
                StringBody stringBody = new StringBody(params.get(key).toString(),
                        Charset.defaultCharset());
                multipartEntity.addPart(key, stringBody);
            }
        }
    }

    /**
     * Builds the POST or PUT body, multipart when the request has params or
     * files, otherwise a form with the request content.
     * 
     * @param request the HTTP request to fill
     * @param req the request holding content and params
     * @throws UnsupportedEncodingException The encoding is not supported
     */
    private void setRequestBody(HttpEntityEnclosingRequestBase request, Request req)
            throws UnsupportedEncodingException {

        // With no params or files the body is a single form field named content; a null content
        // becomes an empty string.
        String content = req.getContent() == null ? "" : req.getContent().toString();
        Map params = req.getRequestParams().getParamMap();

        // Multipart is used once there is at least one param or one file, and the content string
        // is then left out of the body.
        if (hasParams(req)) {
            MultipartEntity multipartEntity = new MultipartEntity();
            addMultipartParams(multipartEntity, params);
            addFileParts(multipartEntity, req.getRequestParams().getFileList());
            request.setEntity(multipartEntity);
        } else {
            List nvps = new ArrayList(1);
            nvps.add(new BasicNameValuePair("content", content));
            request.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        }

    }

    private void addHeaders(AbstractHttpMessage message, Map headers) {

        // Keep-alive, gzip
        message.addHeader("Accept-Encoding", "gzip");
        // Accept-Encoding gzip is always sent, which is why readJson checks Content-Encoding and
        // unwraps gzip or deflate.
        message.addHeader("Keep-Alive", "true");

        if (headers != null && headers.size() > 0) {
            Set headerNames = headers.keySet();
            for (Object object : headerNames) {
                String headerName = (String)object;
                // Caller headers are added after the defaults, so a repeated name sends two
                // headers instead of replacing the first.
                message.addHeader(headerName, (String)headers.get(headerName));
            }
        }
    }

    private boolean isList(Object value) {
        return value instanceof List;
    }

    private boolean isGzip(Header header) {
        // Only the first Content-Encoding header is checked, and the comparison ignores case.
        return header != null && header.getValue().equalsIgnoreCase("gzip");
    }

    private boolean isDeflate(Header header) {
        return header != null && header.getValue().equalsIgnoreCase("deflate");
    }

    /**
     * 判断服务器返回状态是否正常
     * 
     * @param resp
     * @return true if the status code is 200
     */
    private boolean isStatusOk(HttpResponse resp) {
        int statusCode = resp.getStatusLine().getStatusCode();
        return statusCode == HttpStatus.SC_OK;
    }

    private Response buildInvalidResponse(Request request) {
        JSONObject json = buildErrorJson(ResFinder.getString("umeng_comm_invalid_req"), -1);
        return parseResponse(request, json);
    }

    /**
     * 真正执行请求操作
     * 
     * @param req
     * @return the json returned by the server
     */
    private JSONObject executeRequest(Request req) throws IOException, JSONException {
        // Configure HTTP method and host address
        HttpRequestBase request = createRequestBase(req);
        // Add headers
        addHeaders(request, req.getHeaders());
        // Config body parameters
        prepareBody(req, request);
        // A non-200 status or an empty body makes readJson return null rather than throw.
        return readJson(httpClient.execute(request));
    }

    private boolean hasParams(Request req) {

        // getParamMap and getFileList must not be null, or this throws.
        return req.getRequestParams().getParamMap().size() > 0 || req.getRequestParams().getFileList().size() > 0;
    }

    private boolean hasBody(Request req) {
        // Only POST and PUT get a body; the cast in prepareBody relies on this, since only those
        // types are built as entity-enclosing requests.
        return req.getHttpType() == HttpType.POST || req.getHttpType() == HttpType.PUT;
    }

    /**
     * 读取服务器返回的数据并转换为json对象，状态码非200或内容为空时返回null
     * 
     * @param resp
     * @return the json object, or null
     */
    protected JSONObject readJson(HttpResponse resp) throws IOException, JSONException {
        JSONObject jsonObj = null;

        // Any status other than 200, such as 201 or 204, is treated as no data and returns null.
        if (!isStatusOk(resp)) {
            if (resp.getEntity() != null) {
                resp.getEntity().consumeContent();
            }
            return jsonObj;
        }

        HttpEntity entity = resp.getEntity();
        if (entity != null) {
            InputStream is = entity.getContent();

            Header header = resp.getFirstHeader("Content-Encoding");

            if (isGzip(header)) {
                Log.i(TAG, "  Use GZIPInputStream get data....");
                is = new GZIPInputStream(is);
            } else if (isDeflate(header)) {
                Log.i(TAG, "  Use InflaterInputStream get data....");
                is = new InflaterInputStream(is);
            }

            String responseBody = NetworkUtils.convertStreamToString(is);

            if (!TextUtils.isEmpty(responseBody)) {
                // A body that is not valid JSON throws JSONException, which doAuthorize's caller
                // doRequest turns into error code -101.
                jsonObj = new JSONObject(responseBody);
            }
        }

        return jsonObj;
    }

    @Override
    public void enqueue(Request req) {
        executor.execute(new RequestTask(this, req));
    }

    protected void prepareBody(Request request, HttpRequestBase httpRequestBase)
            throws UnsupportedEncodingException {
        if (hasBody(request)) {
            setRequestBody((HttpEntityEnclosingRequestBase)httpRequestBase, request);
        }
    }

    /**
     * Execute the HTTP request.
     * 
     * @param request The request will be execute.
     * @return the response parsed from the server's json
     */
    @Override
    public Response sendRequest(Request request) {

        // check whether the request is valid
        if (request == null) {
            Log.e(TAG, "### The Http request is null.");
            // request is null here, so buildInvalidResponse passes null on to parseResponse.
            return buildInvalidResponse(request);
        }

        String urlStr = request.getUrl();
        // The literal "null" is also rejected, which catches URLs built by concatenating a null
        // value.
        if (TextUtils.isEmpty(urlStr) || "null".equals(urlStr)) {
            Log.e("", " =====>  无效的网络请求的地址: url = " + urlStr);
            return buildInvalidResponse(request);
        }

        // prepare runs before getCacheKey, so the key reflects whatever prepare sets up.
        request.prepare();
        String currentCacheKey = request.getCacheKey();

        Response response = null;
        JSONObject jsonObj = null;

        // cache if need and cached it
        if (request.isCacheEnabled() && responseCache.containsKey(currentCacheKey)) {
            response = (Response)responseCache.get(currentCacheKey);
        } else {
            jsonObj = doRequest(request);
            // 解析json对象为Response对象
            response = parseResponse(request, jsonObj);
            // Only responses with errCode 0 are stored, so failures are retried on the next call
            // and never served from the cache.
            if (request.isCacheEnabled() && response != null && response.errCode == 0) {
                responseCache.put(currentCacheKey, response);
            }
        }
        return response;
    }

    protected JSONObject doRequest(Request request) {

        JSONObject jsonObj = null;
        logRequest(request);

        try {
            jsonObj = executeRequest(request);
        } catch (HttpHostConnectException e1) {
            Log.e(TAG, "无法连接到服务器,请检查您的网络~");
            String errMsg = ResFinder.getString("umeng_comm_http_conn_failed");
            jsonObj = buildErrorJson(errMsg, -101);
        } catch (ConnectTimeoutException | SocketTimeoutException e1) {
            Log.e(TAG, "服务器连接超时,请检查您的网络~");
            String errMsg = ResFinder.getString("umeng_comm_http_time_out");
            jsonObj = buildErrorJson(errMsg, -102);
        } catch (Exception e1) {
            String errMsg = ResFinder.getString("umeng_comm_http_req_failed");
            jsonObj = buildErrorJson(errMsg, -101);
            e1.printStackTrace();
        }

        return jsonObj;
    }

    protected HttpRequestBase createRequestBase(Request request) {

        HttpRequestBase httpRequestBase = null;

        switch (request.getHttpType()) {
            case GET:
                httpRequestBase = new HttpGet(request.getRequestUrl());
                break;
            case POST:
                httpRequestBase = new HttpPost(request.getRequestUrl());
                break;
            case PUT:
                httpRequestBase = new HttpPut(request.getRequestUrl());
                break;
            case DELETE:
                httpRequestBase = new HttpDelete(request.getRequestUrl());
                break;
        }

        // Every HttpType must be handled above, since any other value leaves this null and the
        // call throws NullPointerException.
        httpRequestBase.setParams(configureParams());

        return httpRequestBase;
    }

    protected void logRequest(Request request) {
        Log.d(TAG, "### HTTP请求 : url = " + request.getUrl() + ", 请求方法 : " + request.getHttpType().toString() + ", params : "
                + request.getRequestParams().getParamMap() + ", headers = " + request.getHeaders());
    }
}
