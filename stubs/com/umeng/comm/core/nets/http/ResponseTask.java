// Stand-in for the community SDK's com.umeng.comm.core.nets.http.ResponseTask: gives a reply to its request's listener.
package com.umeng.comm.core.nets.http;

import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;

class ResponseTask implements Runnable {

	private final Request request;
	private final Response response;

	ResponseTask(BaseNetwork network, Request request, Response response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		request.listener.onComplete(response);
	}
}
