/*
 * Tests shared games within a circle from both sides: as an observer whose GameActivity follows
 * the states that operator 20003 posts through ApiClient, and as the operator whose moves are
 * heard by a second MQTT client on the group's topic. Both tests open a group chat with the
 * inherited open, click the red-packet trigger, build GameActivity from the intent it starts, and
 * take it through pause, stop and destroy at the end.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.GameSession;
import com.solvotro.config.ServerConfig;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.ui.ChatScreen;
import com.solvotro.view.KView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Watching another member's shared game: the chart follows what the operator publishes. */
@RunWith(RobolectricTestRunner.class)
public class SharedGameTest extends ChatScreen {

	/** The operator 20003 reports its state (58) or the end (62) through the server. */
	static void operator(String method, String state) {
		// Every report carries the same user, group, status 58, package 3 and K-line index 7; only
		// the method and the comma-separated selllist change.
		RequestParams params = new RequestParams();
		params.put("userid", "20003");
		params.put("groupid", "10095");
		params.put("gamestatus", 58);
		params.put("packageid", 3);
		params.put("packageklineidx", 7);
		params.put("selllist", state);
		ApiClient.request(ServerConfig.baseUrl, method, params, false);
	}

	@Test
	public void watchingTheOperator() throws Exception {
		open("10095");
		operator("SendTradingShareInfo", "10.0,10.0,20,100000.0,0.0,0.0,0,0.0,600036_SH,0.0");
		// The chat has seen the operator's share once its red-packet count equals the operator's
		// id 20003.
		assertNotNull(Ui.await(() -> chat.getRedPacketCount() == 20003 ? true : null));
		activity.findViewById(R.id.red_packet_trigger).performClick();
		Intent intent = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		ActivityController<GameActivity> gameScreen = Robolectric.buildActivity(GameActivity.class, intent).setup();
		GameActivity game = gameScreen.get();
		// the observer plays the operator's K-line
		assertEquals("600036_SH", GameSession.current.getStockCode());

		// The report is posted again on every poll until the game shows the operator's name, so
		// the wait does not hinge on when the first post arrives.
		assertNotNull(Ui.await(() -> {
			operator("SendTradingShareInfo", "10.45,10.0,25,95000.0,450.0,0.45,1,10.45,600036_SH,0.0");
			return "Trader3".equals(game.nameText.getText().toString()) ? true : null;
		}));
		// These values come from the second report's selllist: 25 as its third field, 450.0 as its
		// fifth, and 0.45 shown as 0.45%.
		assertEquals(25, GameSession.current.getCurrentIndex());
		assertEquals(450.0, GameSession.current.getProfit(), 0);
		assertEquals("0.45%", ((TextView) game.findViewById(R.id.sh_income)).getText().toString());

		// the game's chat posts to the circle
		game.onWindowFocusChanged(true);
		View popup = game.popupWindow.getContentView();
		((EditText) popup.findViewById(R.id.et_sendmessage)).setText("buy now");
		popup.findViewById(R.id.btn_send).performClick();
		// The sent text must turn up in group 10095's history as a JSON content field.
		assertNotNull(Ui.await(() -> call(() -> history("10095").contains("\"content\":\"buy now\"") ? true : null)));

		// The end report makes the game finish with result code 100.
		operator("SendTradingShareEnd", null);
		assertNotNull(Ui.await(() -> game.isFinishing() ? true : null));
		assertEquals(100, shadowOf(game).getResultCode());
		gameScreen.pause().stop().destroy();
	}

	/** The user trades for the circle: each step and the end are published for the members. */
	@Test
	public void operatingForTheCircle() throws Exception {
		open("10096");
		List<String> heard = new ArrayList<>();
		// The member subscribes to G/10096 and collects every message into heard; its matchState
		// of 1 is awaited before the game starts, so no publish is missed.
		MqttClient member = listen("G/10096", heard);
		assertNotNull(Ui.await(() -> member.getMatchState() == 1 ? true : null));

		activity.findViewById(R.id.red_packet_trigger).performClick();
		Intent intent = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		ActivityController<GameActivity> gameScreen = Robolectric.buildActivity(GameActivity.class, intent).setup();
		GameActivity game = gameScreen.get();
		KView chart = game.findViewById(R.id.KView);
		// The period is set before surfaceCreated is called with the chart's own holder; setting
		// introDone then lets the game run on to ReelResultActivity.
		GameActivity.klinePeriod = 100;
		chart.surfaceCreated(chart.getHolder());
		KView.introDone = true;
		Intent result = Ui.await(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(ReelResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("Trader1", result.getCharSequenceExtra("reelname").toString());
		// Messages are pipe-separated: a status code, then user 10001, name Trader1, 0, package 3
		// and index 7; a 59 message is awaited and a 58 must also have been heard.
		assertNotNull(Ui.await(() -> heard.stream().anyMatch(m -> m.startsWith("59|10001|Trader1|0|3|7|")) ? true : null));
		assertTrue(heard.stream().anyMatch(m -> m.startsWith("58|10001|Trader1|0|3|7|")));
		// the game has ended: its state is sent no more
		long sent = System.currentTimeMillis() + 1000;
		Ui.await(() -> System.currentTimeMillis() > sent ? true : null);
		heard.clear();
		long polled = System.currentTimeMillis() + 4000;
		Ui.await(() -> System.currentTimeMillis() > polled ? true : null);
		assertFalse(heard.stream().anyMatch(m -> m.startsWith("58|")));
		member.disconnect();
		gameScreen.pause().stop().destroy();
	}
}
