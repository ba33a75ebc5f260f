// Stand-in for the community SDK's com.umeng.comm.core.nets.Request: one HTTP call, its params, and the listener its reply goes to.
package com.umeng.comm.core.nets;

import android.net.Uri;

import com.umeng.comm.core.listeners.Listeners.FetchListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {

	public enum HttpType {
		GET, POST, PUT, DELETE
	}

	/** Form fields (a List value repeats its field) and files; either makes a POST or PUT multipart. */
	public static class RequestParams {
		private final Map<String, Object> params = new HashMap<String, Object>();
		private final List<FileParam> files = new ArrayList<FileParam>();

		public Map<String, Object> getParamMap() {
			return params;
		}

		public List<FileParam> getFileList() {
			return files;
		}
	}

	private final HttpType httpType;
	private final String url;
	private String requestUrl;
	private final RequestParams requestParams = new RequestParams();
	private final Map<String, String> headers = new HashMap<String, String>();
	/** The body of a POST or PUT without params, sent as the form field "content". */
	public Object content;
	public final FetchListener<Response> listener;

	public Request(HttpType httpType, String url, FetchListener<Response> listener) {
		this.httpType = httpType;
		this.url = url;
		this.listener = listener;
	}

	/** The reply as a Response, or null when there is none. */
	public Response createResponse(JSONObject json) {
		return json == null ? null : new Response(json);
	}

	/** Builds the url to call: a GET or DELETE carries its params in the query. */
	public void prepare() {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (httpType == HttpType.GET || httpType == HttpType.DELETE) {
			for (Map.Entry<String, Object> param : requestParams.params.entrySet()) {
				builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
			}
		}
		requestUrl = builder.toString();
	}

	public String getCacheKey() {
		return requestUrl + requestParams.params;
	}

	/** Nothing in this build asks for a cached reply. */
	public boolean isCacheEnabled() {
		return false;
	}

	public Object getContent() {
		return content;
	}

	public RequestParams getRequestParams() {
		return requestParams;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public HttpType getHttpType() {
		return httpType;
	}

	public String getUrl() {
		return url;
	}

	public String getRequestUrl() {
		return requestUrl;
	}
}
