// Stand-in for the community SDK's com.umeng.comm.core.nets.http.ErrorTask: tells a request's listener that no reply came.
package com.umeng.comm.core.nets.http;

import com.umeng.comm.core.nets.Request;

class ErrorTask implements Runnable {

	private final Request request;

	ErrorTask(BaseNetwork network, Request request) {
		this.request = request;
	}

	/** The listener gets null, which NetworkUtils counts as a failed call. */
	@Override
	public void run() {
		request.listener.onComplete(null);
	}
}
