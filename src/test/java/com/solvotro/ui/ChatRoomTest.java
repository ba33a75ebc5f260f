/*
 * Tests a circle's chat room through the helpers of ChatScreen. Those helpers post as another
 * member, open a circle, wait for messages, read rows and history, and listen on an MQTT topic.
 * Each test uses its own circle id, from 10071 to 10076. Messages arrive from the stored history
 * when the room opens, or over MQTT after a post, and the tests check them both in the list on
 * screen and in the server's history.
 */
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
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.config.ServerConfig;
import com.solvotro.http.FileFormPart;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A circle's chat room: history, text, voice, pictures, emoji, what the circle's topic brings. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest extends ChatScreen {

	@Test
	public void textHistoryAndTheCirclesTopic() throws Exception {
		// The post is made before the room opens, so it comes from the history as the first row,
		// with the poster shown as Trader3.
		post("10071", "ChatRoomPubText", "hello", null);
		open("10071");
		awaitMessages(1);
		assertEquals("Trader3", text(0, R.id.from));
		assertEquals("hello", text(0, R.id.contentText));

		// Sending lists the text as row 1 at once and clears the input. The text is then polled
		// for in the history.
		chat.inputEdit.setText("hi all");
		activity.findViewById(R.id.send_btn).performClick();
		assertEquals("hi all", text(1, R.id.contentText));
		assertEquals("", chat.inputEdit.getText().toString());
		assertNotNull(Ui.await(() -> call(() -> history("10071").contains("\"content\":\"hi all\"") ? true : null)));

		// another member's post comes over MQTT; the user's own comes back too and is not shown twice
		post("10071", "ChatRoomPubText", "again", null);
		awaitMessages(3);
		assertEquals("again", text(2, R.id.contentText));
		assertEquals(3, messages().size());

		// an offline member comes online when entering the circle
		RequestParams enter = new RequestParams();
		enter.put("userid", "20004");
		enter.put("groupid", "10071");
		ApiClient.request(ServerConfig.baseUrl, "EnterGroup", enter, false);
		assertNotNull(Ui.await(() -> member("20004").getStatus() == 1 ? true : null));

		// With MQTT disconnected, the send is refused by toast and nothing is added, so the list
		// keeps three messages.
		chat.mqttClient.disconnect();
		chat.inputEdit.setText("lost");
		activity.findViewById(R.id.send_btn).performClick();
		assertEquals("网络异常,无法发送", ShadowToast.getTextOfLatestToast());
		assertEquals(3, messages().size());

		// a history that comes back empty empties the list on the screen too
		ChatFragment2.showHistoryMessages(chat, new ArrayList<ChatMessage>());
		assertEquals(0, ((ListView) activity.findViewById(R.id.chat_message_list)).getCount());
	}

	@Test
	public void aCircleThatDidNotLoadOffersNoGiftYet() throws Exception {
		// EnterGroup answers result 1, so loading the circle fails with the data-error toast.
		// Without the circle's data, the emoji trigger leaves the overlay hidden.
		GameServer.answer("EnterGroup", "<result>1</result>");
		try {
			show("10076");
			assertEquals("数据错误！", Ui.await(ShadowToast::getTextOfLatestToast));
		} finally {
			GameServer.answer("EnterGroup", null);
		}
		activity.findViewById(R.id.emoji_trigger).performClick();
		assertEquals(View.GONE, chat.overlayLayout.getVisibility());
	}

	@Test
	public void voiceRecordedSentAndPlayed() throws Exception {
		open("10072");
		activity.findViewById(R.id.voice_trigger).performClick();
		View hold = activity.findViewById(R.id.voice_trigger_hint);

		// under a second: refused with the too-short hint
		touch(hold, MotionEvent.ACTION_DOWN);
		touch(hold, MotionEvent.ACTION_UP);
		// A press released at once leaves the hint panel visible and adds no message.
		assertEquals(View.VISIBLE, chat.keyboardHintPanel.getVisibility());
		assertEquals(0, messages().size());

		touch(hold, MotionEvent.ACTION_DOWN);
		Files.write(new File(Environment.getExternalStorageDirectory(), chat.voiceFileName).toPath(), "AMR1".getBytes());
		// Moving recordStartTime back 2000 ms makes the release count as two seconds, shown as 2"
		// and stored as length 2.
		chat.recordStartTime -= 2000;
		touch(hold, MotionEvent.ACTION_UP);
		assertEquals(1, messages().size());
		assertEquals("2\"", text(0, R.id.voiceLength));
		assertNotNull(Ui.await(() -> call(() -> history("10072").contains("\"length\":\"2\"") ? true : null)));

		// another member's voice message is downloaded when tapped
		File clip = File.createTempFile("clip", ".amr");
		Files.write(clip.toPath(), "AMR2".getBytes());
		// An audio message of length 3 is posted as another member, with the clip as its Content
		// part, and arrives as row 1.
		post("10072", "ChatRoomPubAudio", "3", new FileFormPart(clip.getName(), clip, "Content", "application/octet-stream"));
		awaitMessages(2);
		assertEquals("3", text(1, R.id.voiceLength));
		row(1).findViewById(R.id.contentText).performClick();
		ChatMessage voice = messages().get(1);
		// Tapping the row downloads the clip. Once getLocalFile is set, the file under external
		// storage holds the posted bytes.
		assertNotNull(Ui.await(() -> voice.getLocalFile().isEmpty() ? null : true));
		assertEquals("AMR2", new String(Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), voice.getLocalFile()).toPath())));
	}

	@Test
	public void emojiAndPictures() throws Exception {
		open("10073");
		activity.findViewById(R.id.bottom_bar).performClick();
		// the emoji pages are laid out once their panel opens
		activity.findViewById(R.id.keyboard_trigger).performClick();
		// Both bars are clicked before the grid is looked up, and the looper idle lets the emoji
		// pages be laid out.
		shadowOf(Looper.getMainLooper()).idle();
		GridView page1 = (GridView) chat.getView().findViewById(R.id.emoji_pager).findViewById(R.id.expression_grid);
		// Item 0 inserts [ee_1] as text carrying one ImageSpan. Item 20, the page's last key, then
		// removes the whole code at once.
		page1.performItemClick(null, 0, 0);
		Spanned typed = chat.inputEdit.getText();
		assertEquals("[ee_1]", typed.toString());
		assertEquals(1, typed.getSpans(0, typed.length(), ImageSpan.class).length);
		// the page's last key deletes the emoji as a whole
		page1.performItemClick(null, 20, 20);
		assertEquals("", chat.inputEdit.getText().toString());

		// a picture from the album is scaled, sent and shown
		File picked = File.createTempFile("picked", ".png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Request code 1 with a picture URI is handled as an album pick. It yields one picture
		// message whose name starts with the circle id, stored with mime pic/png.
		chat.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages().size());
		assertEquals("picture", messages().get(0).getType());
		assertTrue(messages().get(0).getPictureName().startsWith("10073"));
		assertNotNull(Ui.await(() -> call(() -> history("10073").contains("\"mime\":\"pic/png\"") ? true : null)));

		// a photo from the camera is stretched to 200 x 200
		out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "circle_pic.png"));
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Request code 2 needs no intent and reads circle_pic.png from external storage. The 400 x
		// 300 image comes out 200 x 200.
		chat.onActivityResult(2, Activity.RESULT_OK, null);
		assertEquals(2, messages().size());
		assertEquals(200, messages().get(1).getBitmap().getWidth());
		assertEquals(200, messages().get(1).getBitmap().getHeight());
	}

	@Test
	public void membersKickedAndCircleDisbanded() throws Exception {
		open("10074");
		RequestParams kick = new RequestParams();
		kick.put("groupid", "10074");
		kick.put("memberid", "20004");
		ApiClient.request(ServerConfig.baseUrl, "KickUser", kick, false);
		assertNotNull(Ui.await(() -> member("20004") == null ? true : null));
		// Kicking 20004 removes it from the members and leaves 2. Dismissing the circle then
		// finishes the activity with the toast.
		assertEquals(2, AccountManager.getInstance().getMembers().size());

		RequestParams dismiss = new RequestParams();
		dismiss.put("groupid", "10074");
		ApiClient.request(ServerConfig.baseUrl, "DismissGroup", dismiss, false);
		assertNotNull(Ui.await(() -> activity.isFinishing() ? true : null));
		assertEquals("圈主已解散圈子！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingTellsTheCircle() throws Exception {
		open("10075");
		List<String> heard = new ArrayList<>();
		// A second MQTT client listens on the circle's topic and collects what it hears. The test
		// waits until its match state is 1 before closing the screen.
		MqttClient member = listen("G/10075", heard);
		assertNotNull(Ui.await(() -> member.getMatchState() == 1 ? true : null));
		screen.pause().stop().destroy();
		// Pausing, stopping and destroying the screen must publish 56|10001 on the circle's topic.
		assertNotNull(Ui.await(() -> heard.contains("56|10001") ? true : null));
		member.disconnect();
	}
}
