// Stand-in for the community SDK's com.umeng.comm.core.nets.Response: a reply and its error code.
package com.umeng.comm.core.nets;

import org.json.JSONObject;

public class Response {

	/** 0 on success. */
	public int errCode;
	/** The reply it was read from, or null. */
	public JSONObject json;

	public Response() {
	}

	public Response(JSONObject json) {
		this.json = json;
	}

	/** Reads "err_code"; a reply without one is a success. */
	public void parseJsonResult() {
		errCode = json.optInt("err_code");
	}
}
