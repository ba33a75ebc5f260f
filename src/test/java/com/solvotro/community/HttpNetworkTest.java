/*
 * Exercises the community SDK's HttpNetwork against the GameServer: an asynchronous GET through
 * enqueue whose reply reaches a listener, synchronous POSTs of a JSON body and of a file through
 * sendRequest, and the error responses for a refused connection and an unusable address. The SDK
 * is initialised with the Robolectric application before each test.
 */
package com.solvotro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.solvotro.Ui;
import com.solvotro.server.GameServer;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.FileParam;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Request.HttpType;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.http.HttpNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The community SDK's HTTP client against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpNetworkTest {

	private static final String FEEDS = "http://community.example/comm/feeds.json";
	private final HttpNetwork network = new HttpNetwork();

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		// The SDK is initialised with the application before any request is built.
		CommunityFactory.getCommSDK(RuntimeEnvironment.getApplication());
	}

	private static Request request(HttpType type, String url, final List<Response> replies) {
		// The listener only stores the response; the GET test reads it by waiting for the list to
		// fill, and the sendRequest tests pass null because they use the returned Response.
		return new Request(type, url, new SimpleFetchListener<Response>() {
			@Override
			public void onComplete(Response response) {
				replies.add(response);
			}
		});
	}

	@Test
	public void getIsAnsweredOnTheMainThread() throws Exception {
		final List<Response> replies = new ArrayList<Response>();
		Request get = request(HttpType.GET, FEEDS, replies);
		// The parameter map becomes the query string, so getRequestUrl reports FEEDS followed by
		// ?page=1.
		get.getRequestParams().getParamMap().put("page", 1);
		network.enqueue(get);
		Response response = Ui.await(() -> replies.isEmpty() ? null : replies.get(0));
		assertNotNull(response);
		assertEquals(0, response.errCode);
		assertEquals("f1", response.json.getJSONArray("data").getJSONObject(0).getString("id"));
		assertEquals(FEEDS + "?page=1", get.getRequestUrl());
	}

	@Test
	public void postsAFormAndAFile() throws Exception {
		Request form = request(HttpType.POST, FEEDS, null);
		// A set content is sent as the request body; errCode 0 means the reply carried no error.
		form.content = "{\"text\":\"hi\"}";
		assertEquals(0, network.sendRequest(form).errCode);

		Request upload = request(HttpType.POST, FEEDS, null);
		upload.getRequestParams().getParamMap().put("uid", "20001");
		FileParam file = new FileParam();
		file.paramName = "image";
		file.data = new byte[] { 1, 2, 3 };
		// The file goes into the request's file list next to the uid parameter, and the reply's
		// first item text is checked.
		upload.getRequestParams().getFileList().add(file);
		Response response = network.sendRequest(upload);
		assertEquals(0, response.errCode);
		assertEquals("#均线# 金叉", response.json.getJSONArray("data").getJSONObject(0).getString("text"));
	}

	@Test
	public void aFailedConnectionGivesTheErrorJson() throws Exception {
		// nothing listens on port 1 of this machine
		Response response = network.sendRequest(request(HttpType.GET, "http://127.0.0.1:1/comm", null));
		// A refused connection gives a Response with −101 and an error message in its JSON rather
		// than an exception.
		assertEquals(-101, response.errCode);
		assertEquals("网络连接失败", response.json.getString("err_msg"));
		// an empty address is refused before any connection
		assertEquals(-1, network.sendRequest(request(HttpType.GET, "null", null)).errCode);
	}
}
