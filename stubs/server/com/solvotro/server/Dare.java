// Stand-in for the game server's part of a circle challenge (DARE): what it publishes on the game's topic "T/<gameid>".
package com.solvotro.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Dare {

	/** gameid -> the result record of the player who ended first; "" once the result is out. */
	private static final Map<String, String> ended = new HashMap<>();

	/**
	 * Follows a SOAP call once its reply is made: each player's run (13) passes his profit rate, in
	 * thousandths of a percent, to the other player (13); when both have ended (14) the result
	 * follows (14): the higher rate wins, the first to end on a tie. A challenge has no stake: each
	 * keeps the gold that the circle's data gives him.
	 */
	static synchronized void on(String method, Map<String, String> params, String reply) throws IOException {
		if (!method.equals("GroupSendGameRun")) {
			return;
		}
		String game = params.get("GameID"), user = params.get("userid"), rate = params.get("offlineprofit");
		String topic = "T/" + game;
		if ("13".equals(params.get("gamestatus"))) {
			MqttBroker.publish(topic, "13|" + user + "|" + game + "|0|" + rate);
			return;
		}
		String me = user + "," + Chat.name(user) + "," + Chat.member(user, "avatar") + "," + rate + ",0,"
				+ Chat.member(user, "gold") + "," + params.get("profit");
		String first = ended.putIfAbsent(game, me);
		if (first != null && !first.isEmpty() && !first.startsWith(user + ",")) {
			ended.put(game, "");
			boolean firstWins = Long.parseLong(first.split(",")[3]) >= Long.parseLong(rate);
			MqttBroker.publish(topic, "14|" + game + "|" + (firstWins ? first + "|" + me : me + "|" + first));
		}
	}
}
