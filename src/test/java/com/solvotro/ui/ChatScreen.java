/*
 * Provides a shared fixture for chat tests. show starts the local game server, saves a fixed user
 * "10001" into preferences, refreshes AccountManager and builds the community activity, whose
 * fragment layout holds the ChatFragment2. open then waits until the fragment's MQTT client
 * reports match state 1 and its loading text is gone. The other side is played as member 20003:
 * post and history send forms to the business interface URL, and listen joins a topic with a
 * separate client. The remaining helpers read the messages and members that AccountManager holds,
 * render list rows and feed touches, and leave tears the activity down after each test.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.ComminityMainActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.server.GameServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A circle's chat page as Trader1 sees it, and the other members' side played through the server. */
public abstract class ChatScreen {
	protected ActivityController<ComminityMainActivity> screen;
	protected ComminityMainActivity activity;
	protected ChatFragment2 chat;

	/** Opens the chat of circle gid as Trader1 and waits until it has subscribed to the circle's topic. */
	protected void open(String gid) throws Exception {
		show(gid);
		// Ui.await is handed a lambda that yields null until the condition holds, so assertNotNull
		// fails the test if the client never reaches state 1.
		assertNotNull(Ui.await(() -> chat.mqttClient != null && chat.mqttClient.getMatchState() == 1 ? true : null));
		assertNotNull(Ui.await(() -> chat.loadingText.getVisibility() == View.GONE ? true : null)); // the history is in
	}

	/** Opens the chat page of circle gid as Trader1. */
	protected void show(String gid) throws Exception {
		GameServer.start();
		// Clearing the shared instance makes getInstance build a new user rather than return what
		// an earlier test left behind.
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setUserName("Trader1");
		user.setToken("t1");
		user.setFigureKey("1");
		user.setImageName("null");
		user.setGold(100000);
		// gid must be numeric, or parseInt throws before anything is saved.
		user.setIsInGroup(Integer.parseInt(gid));
		// The user is saved and AccountManager refreshed before the activity is built, because
		// setup() below runs the activity's whole start-up at once.
		user.saveToPrefs();
		AccountManager.getInstance().refresh();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComminityMainActivity.class)
				.putExtra("title", "Foxes").putExtra("type", 5);
		screen = Robolectric.buildActivity(ComminityMainActivity.class, intent).setup();
		activity = screen.get();
		// The fragment in fragmentlayout is cast to ChatFragment2, so a different fragment there
		// fails the test with a ClassCastException.
		chat = (ChatFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout);
	}

	/** Leaves the page, so that its connection and tasks end with the test. */
	@After
	public void leave() {
		// screen is still null when a test never called show, and a test may already have
		// destroyed the activity itself.
		if (screen != null && !activity.isDestroyed()) {
			screen.pause().stop().destroy();
		}
	}

	/** Another member posts on the circle's topic through the server. */
	protected static void post(String gid, String method, String content, FileFormPart file) throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("Method", method);
		form.put("Topic", "G/" + gid);
		form.put("Uid", "20003");
		form.put("Name", "Trader3");
		form.put("Figure", "1");
		form.put("imgurl", "null");
		// Audio posts carry the value under "Length" instead of "Content", e.g. post(gid,
		// "ChatRoomPubAudio", "3", file) sends Length=3.
		form.put(method.equals("ChatRoomPubAudio") ? "Length" : "Content", content);
		HttpUploader.upload(ServerUrls.bizInterfaceUrl, form, file);
	}

	/**
	 * Asks the server for the circle's latest chat records and returns the server's answer as
	 * upload gives it.
	 */
	protected static String history(String gid) throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("Method", "GetLatestChatReocrdByGidNew");
		form.put("gid", gid);
		return HttpUploader.upload(ServerUrls.bizInterfaceUrl, form, null);
	}

	/** Member 20003's own MQTT client on the topic, connected; it adds each message it hears to heard. */
	protected static MqttClient listen(String topic, List<String> heard) throws Exception {
		MqttConfig config = new MqttConfig();
		config.setServer(AccountManager.getInstance().getMqttHost());
		config.setServer(AccountManager.getInstance().getMqttPort());
		config.setTopic(topic);
		// Every message the client hands over is expected to carry a String in obj, which is
		// appended to the caller's list.
		MqttClient member = new MqttClient(config, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				heard.add((String) message.obj);
			}
		}, "20003");
		// The client is returned already connected, and leave() does not touch it.
		member.connect();
		return member;
	}

	protected List<ChatMessage> messages() {
		return AccountManager.getInstance().getMessages();
	}

	/**
	 * A null convertView makes the adapter build a fresh row each time, whatever the ListView has
	 * laid out; n must be below the adapter's count.
	 */
	protected View row(int n) {
		ListView list = activity.findViewById(R.id.chat_message_list);
		return list.getAdapter().getView(n, null, list);
	}

	protected String text(int n, int id) {
		return ((TextView) row(n).findViewById(id)).getText().toString();
	}

	/** Waits for the n-th message. */
	protected void awaitMessages(int n) throws Exception {
		// Waits for the count to equal n exactly, so a burst that skips past n keeps the wait from
		// succeeding.
		assertNotNull(Ui.await(() -> messages().size() == n ? true : null));
	}

	/**
	 * Scans AccountManager's members in order and returns the first with that user id, or null
	 * when none has it.
	 */
	protected static CircleInfo member(String id) {
		for (CircleInfo m : AccountManager.getInstance().getMembers()) {
			if (id.equals(m.getUserId())) {
				return m;
			}
		}
		return null;
	}

	protected interface Call<T> {
		T get() throws Exception;
	}

	/**
	 * Rethrows checked exceptions unchecked, so throwing calls can sit inside lambdas that cannot
	 * declare them.
	 */
	protected static <T> T call(Call<T> c) {
		try {
			return c.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected static void touch(View v, int action) {
		// Down time and event time are both now, at point (1,1) with no meta state; the caller
		// picks the action, such as ACTION_DOWN.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
	}
}
