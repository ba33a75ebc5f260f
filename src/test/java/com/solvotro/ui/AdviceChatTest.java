package com.solvotro.ui;

import static com.solvotro.activity.MimeAccountTest.PHONE;
import static com.solvotro.activity.MimeAccountTest.awaitToast;
import static com.solvotro.activity.MimeAccountTest.logIn;
import static com.solvotro.activity.MimeAccountTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.MimeMainActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.config.ServerUrls;
import com.solvotro.http.HttpUploader;
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The one-to-one advice room: its history, MQTT topic A1/uid and sending text. */
@RunWith(RobolectricTestRunner.class)
public class AdviceChatTest {

	/** Opens the advice room as a member of circle 5 and waits for its history and MQTT (when up). */
	static ChatFragment openChat(boolean mqttUp) throws Exception {
		GameServer.start();
		// Membership in circle 5 is set on the logged-in user, and the account is refreshed before
		// the screen opens.
		logIn(PHONE).setIsInGroup(5);
		AccountManager.getInstance().refresh();
		MimeMainActivity activity = open(7);
		ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
		// Waits until the client exists, its connection state matches mqttUp and the history
		// adapter is set. With mqttUp false, this waits for a client that did not connect.
		assertNotNull(Ui.await(() -> chat.mqttClient != null && chat.mqttClient.isConnected() == mqttUp
				&& chat.messageList.getAdapter() != null ? true : null));
		return chat;
	}

	/** The text of the list's row n. */
	static String row(ChatFragment chat, int n) {
		ListView list = chat.messageList;
		// getView is called with no recycled view, so the row is built fresh from the adapter's
		// data.
		return ((TextView) list.getAdapter().getView(n, null, list).findViewById(R.id.contentText)).getText().toString();
	}

	/** The room's history as the server keeps it. */
	static String history() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("Method", "GetLatestChatReocrdByTopic");
		form.put("topic", "A1/10001");
		try {
			// The form is posted straight to the business interface, bypassing the screen. An
			// IOException is wrapped so the method can be used inside Ui.await lambdas.
			return HttpUploader.upload(ServerUrls.bizInterfaceUrl, form, null);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void send(ChatFragment chat, String text) {
		((EditText) chat.getView().findViewById(R.id.message_input)).setText(text);
		chat.getView().findViewById(R.id.sound_message_send).performClick();
	}

	@After
	public void reset() {
		GameServer.answer("EnterGroup", null);
	}

	@Test
	public void sentTextIsListedPostedAndKeptInTheRoomsHistoryAndAnswersArrive() throws Exception {
		ChatFragment chat = openChat(true);
		assertEquals("A1/10001", chat.topicName);
		send(chat, "Hello advisor");
		// The sent text is listed at once as the last row, then polled for in the server's
		// history.
		assertEquals("Hello advisor", row(chat, chat.messageList.getAdapter().getCount() - 1));
		assertNotNull(Ui.await(() -> history().contains("Hello advisor") ? true : null));

		Map<String, String> answer = new HashMap<String, String>();
		// A reply is published on the same topic as another user, uid 20002, and reaches the
		// screen as the new last row.
		answer.put("Method", "AdviceRoomPubText");
		answer.put("Topic", "A1/10001");
		answer.put("Uid", "20002");
		answer.put("Name", "Advisor");
		answer.put("Figure", "1");
		answer.put("Content", "Welcome");
		HttpUploader.upload(ServerUrls.bizInterfaceUrl, answer, null);
		assertNotNull(Ui.await(() -> "Welcome".equals(row(chat, chat.messageList.getAdapter().getCount() - 1)) ? true : null));

		// Opening the room again loads the history, where the sent text and the reply are the last
		// two rows in that order.
		ChatFragment again = openChat(true);
		assertNotNull(Ui.await(() -> again.messageList.getAdapter() != null
				&& again.messageList.getAdapter().getCount() >= 2 ? true : null));
		assertEquals("Hello advisor", row(again, again.messageList.getAdapter().getCount() - 2));
		assertEquals("Welcome", row(again, again.messageList.getAdapter().getCount() - 1));
	}

	@Test
	public void holdingPressToTalkSendsAVoiceMessage() throws Exception {
		ChatFragment chat = openChat(true);
		View hold = chat.getView().findViewById(R.id.voice_press);
		int rows = chat.messageList.getAdapter().getCount();
		ChatScreen.touch(hold, MotionEvent.ACTION_DOWN);
		// A fake AMR file is written under the name the press chose. startTime is moved back 2000
		// ms so the release counts as a 2-second recording, stored as length 2.
		Files.write(new File(Environment.getExternalStorageDirectory(), chat.voiceFileName).toPath(), "AMR1".getBytes());
		chat.startTime -= 2000;
		ChatScreen.touch(hold, MotionEvent.ACTION_UP);
		assertEquals(rows + 1, chat.messageList.getAdapter().getCount());
		assertNotNull(Ui.await(() -> history().contains("\"length\":\"2\"") ? true : null));

		// with the server out of reach, the upload's failure is told
		ChatScreen.touch(hold, MotionEvent.ACTION_DOWN);
		Files.write(new File(Environment.getExternalStorageDirectory(), chat.voiceFileName).toPath(), "AMR2".getBytes());
		chat.startTime -= 2000;
		System.setProperty("http.proxyPort", "1");
		try {
			ChatScreen.touch(hold, MotionEvent.ACTION_UP);
			awaitToast("网络异常,正在连接服务器！");
		} finally {
			GameServer.start();
		}
	}

	@Test
	public void sendingWhileMqttIsDownIsRefusedAndKeepsTheText() throws Exception {
		// the circle's reply names a broker port where none listens
		GameServer.answer("EnterGroup", "<result>0</result><mqttIP>127.0.0.1</mqttIP><mqttPort>1</mqttPort>"
				+ "<mqttUsername>chat</mqttUsername><mqttPassword>chat</mqttPassword>");
		ChatFragment chat = openChat(false);
		send(chat, "Anyone there?");
		// The send is refused with a toast, and the typed text stays in the input.
		awaitToast("网络异常,无法发送");
		assertEquals("Anyone there?", ((EditText) chat.getView().findViewById(R.id.message_input)).getText().toString());
	}
}
