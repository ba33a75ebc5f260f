/*
 * Tests shared trading from a circle's chat, where red_packet_trigger starts or joins a trade. As
 * the trader, the user gets GameActivity opened, and the server's refusal codes become toasts. For
 * watching, another member's start and end are sent through the API directly, and
 * chat.getRedPacketCount then reports the trading member's user id, or 0 when no one is trading.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.GameActivity;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shared trading from a circle's chat: one member trades a K-line, the others watch it. */
@RunWith(RobolectricTestRunner.class)
public class SharedTradingTest extends ChatScreen {

	@After
	public void tearDown() {
		// Undoes the refusal codes that refusedToTrade sets.
		GameServer.answer("SendTradingShareStart", null);
	}

	Intent awaitGame() throws Exception {
		return Ui.await(() -> shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tradingAsOperator() throws Exception {
		open("10091");
		activity.findViewById(R.id.red_packet_trigger).performClick();
		Intent game = awaitGame();
		// Starting a trade opens GameActivity on topic "G/" plus the group id, passes MQTT
		// connection details, and leaves the user with 99000 gold.
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("G/10091", game.getStringExtra("topic"));
		assertNotNull(game.getSerializableExtra("MqttConnectBase"));
		assertEquals(99000, com.solvotro.base.UserInfo.getInstance(activity).getGold());
	}

	@Test
	public void refusedToTrade() throws Exception {
		open("10092");
		GameServer.answer("SendTradingShareStart", "<result>6</result>");
		activity.findViewById(R.id.red_packet_trigger).performClick();
		assertEquals("金币不足", Ui.await(ShadowToast::getTextOfLatestToast));
		// The first toast stays the latest until the new one appears, so this wait looks for the
		// specific text rather than any toast.
		GameServer.answer("SendTradingShareStart", "<result>10</result>");
		activity.findViewById(R.id.red_packet_trigger).performClick();
		assertNotNull(Ui.await(() -> "有人正在带盘".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
	}

	/** Another member trades: the chat hears its start and end, and opens the game to watch. */
	@Test
	public void watchingAnotherMember() throws Exception {
		open("10093");
		RequestParams state = new RequestParams();
		state.put("userid", "20003");
		state.put("groupid", "10093");
		state.put("gamestatus", 58);
		state.put("packageid", 3);
		state.put("packageklineidx", 7);
		state.put("selllist", "10.0,10.0,20,100000.0,0.0,0.0,0,0.0,600036_SH,0.0");
		ApiClient.request(ServerConfig.baseUrl, "SendTradingShareInfo", state, false);
		// The count reads the trader's id, 20003, once the start is heard, and falls to 0 after
		// the end.
		assertNotNull(Ui.await(() -> chat.getRedPacketCount() == 20003 ? true : null));

		RequestParams end = new RequestParams();
		end.put("userid", "20003");
		end.put("groupid", "10093");
		ApiClient.request(ServerConfig.baseUrl, "SendTradingShareEnd", end, false);
		assertNotNull(Ui.await(() -> chat.getRedPacketCount() == 0 ? true : null));

		ApiClient.request(ServerConfig.baseUrl, "SendTradingShareInfo", state, false);
		assertNotNull(Ui.await(() -> chat.getRedPacketCount() == 20003 ? true : null));
		// With a trade running, the trigger opens the game for watching, and its sbpoints extra is
		// empty.
		activity.findViewById(R.id.red_packet_trigger).performClick();
		Intent game = awaitGame();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("", game.getStringExtra("sbpoints"));
	}
}
