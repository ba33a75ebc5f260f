package com.solvotro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.ComminityMainActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A circle's chat page as Trader1 sees it, and the other members' side played through the server. */
abstract class ChatScreen {
	ComminityMainActivity activity;
	ChatFragment2 chat;

	/** Opens the chat of circle gid as Trader1 and waits until it listens on the circle's topic. */
	void open(String gid) throws Exception {
		GameServer.start();
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setUserName("Trader1");
		user.setToken("t1");
		user.setFigureKey("1");
		user.setRoomId("null");
		user.setGold(100000);
		user.setIsInGroup(Integer.parseInt(gid));
		user.saveToPrefs();
		AccountManager.getInstance().refresh();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComminityMainActivity.class)
				.putExtra("title", "Foxes").putExtra("type", 5);
		activity = Robolectric.buildActivity(ComminityMainActivity.class, intent).setup().get();
		chat = (ChatFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentlayout);
		assertNotNull(Ui.await(() -> chat.mqttClient != null && chat.mqttClient.isConnected() ? true : null));
	}

	/** Another member posts on the circle's topic through the server. */
	static void post(String gid, String method, String content, FileFormPart file) throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("Method", method);
		form.put("Topic", "G/" + gid);
		form.put("Uid", "20003");
		form.put("Name", "Trader3");
		form.put("Figure", "2");
		form.put("imgurl", "null");
		form.put(method.equals("ChatRoomPubAudio") ? "Length" : "Content", content);
		HttpUploader.upload(ServerUrls.bizInterfaceUrl, form, file);
	}

	static String history(String gid) throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("Method", "GetLatestChatReocrdByGidNew");
		form.put("gid", gid);
		return HttpUploader.upload(ServerUrls.bizInterfaceUrl, form, null);
	}

	List<ChatMessage> messages() {
		return AccountManager.getInstance().getMessages();
	}

	View row(int n) {
		ListView list = activity.findViewById(R.id.chat_message_list);
		return list.getAdapter().getView(n, null, list);
	}

	String text(int n, int id) {
		return ((TextView) row(n).findViewById(id)).getText().toString();
	}

	/** Waits for the n-th message. */
	void awaitMessages(int n) throws Exception {
		assertNotNull(Ui.await(() -> messages().size() == n ? true : null));
	}

	static CircleInfo member(String id) {
		for (CircleInfo m : AccountManager.getInstance().getMembers()) {
			if (id.equals(m.getUserId())) {
				return m;
			}
		}
		return null;
	}

	interface Call<T> {
		T get() throws Exception;
	}

	static <T> T call(Call<T> c) {
		try {
			return c.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
	}
}
