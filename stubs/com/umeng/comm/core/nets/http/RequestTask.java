// Stand-in for the community SDK's com.umeng.comm.core.nets.http.RequestTask: runs one request off the main thread.
package com.umeng.comm.core.nets.http;

import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;

class RequestTask implements Runnable {

	private final HttpNetwork network;
	private final Request request;

	RequestTask(HttpNetwork network, Request request) {
		this.network = network;
		this.request = request;
	}

	/** Hands the reply, or the lack of one, back to the main thread. */
	@Override
	public void run() {
		Response response = network.sendRequest(request);
		if (response == null) {
			network.postError(request);
		} else {
			network.postResponse(request, response);
		}
	}
}
