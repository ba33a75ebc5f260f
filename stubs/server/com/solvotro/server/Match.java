// Stand-in for the game server's part of a 1-vs-1 match: what it publishes on the game's topic "T/<gameid>".
package com.solvotro.server;

import java.io.IOException;
import java.util.Map;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Match {

	/** Entry fee by room level; the winner gains it, the loser loses it. */
	private static final int[] FEES = {0, 1000, 5000, 10000};

	/** userid -> {gameid, roomlevel} of the match that the user joined last. */
	private static final Map<String, String[]> joined = new HashMap<>();

	/**
	 * Follows a SOAP call once its reply is made: a join is remembered; in the joined match (type 2),
	 * the player's ready starts the game against the opponent of the data file (16), each saved
	 * trade brings the opponent's profit (13), and the game over brings the result (14): the higher
	 * profit rate wins.
	 */
	static void on(String method, Map<String, String> params, String reply) throws IOException {
		String user = params.get("userid");
		if (method.equals("SendGameJoin")) {
			joined.put(user, new String[] {field(reply, "gameid"), params.get("roomlevel")});
			return;
		}
		String[] game = joined.get(user);
		if (game == null || !"2".equals(params.get("type"))) {
			return;
		}
		String rival = GameServer.data("MatchRival");
		String id = field(rival, "id");
		int rate = Integer.parseInt(field(rival, "rate"));
		String topic = "T/" + game[0];
		if (method.equals("SendGameReady")) {
			MqttBroker.publish(topic, "16|" + game[0] + "|" + user + ",,,|" + id + "," + field(rival, "name") + ","
					+ field(rival, "figure") + "," + field(rival, "image"));
		} else if (method.equals("SaveUserCompeteInfo")) {
			MqttBroker.publish(topic, "13|" + id + "|" + game[0] + "|0|" + rate);
		} else if (method.equals("UserCompeteGameOver")) {
			// the player's profit as a rate of the funds, in thousandths of a percent
			long own = Long.parseLong(params.get("profit")) * 100000 / Long.parseLong(field(rival, "funds"));
			int fee = FEES[Integer.parseInt(game[1])];
			String me = user + ",,," + own + ",";
			String him = id + "," + field(rival, "name") + "," + field(rival, "figure") + "," + rate + ",";
			String end = "," + field(reply, "totalgold") + "," + field(reply, "totalprofit");
			String hisEnd = "," + field(rival, "totalgold") + "," + field(rival, "totalprofit");
			MqttBroker.publish(topic, "14|" + game[0] + "|" + (own > rate
					? me + fee + end + "|" + him + -fee + hisEnd
					: him + fee + hisEnd + "|" + me + -fee + end));
			joined.remove(user);
		}
	}

	/** The text of the first element of that name. */
	private static String field(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}
}
