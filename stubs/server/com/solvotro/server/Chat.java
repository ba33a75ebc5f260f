// Stand-in for the game server's circle chat: posts, history, pictures and voice files of the business interface; each post is published on its circle's topic.
package com.solvotro.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Chat {

	/** The posts of each topic as history entries (JSON objects). */
	private static final Map<String, List<String>> history = new HashMap<>();
	/** Uploaded pictures by path and voice files by id. */
	private static final Map<String, byte[]> files = new HashMap<>();
	private static int lastId = 0;
	/** The circle games by id: the circle's topic and the two players. */
	private static final Map<String, String[]> games = new HashMap<>();

	/**
	 * A request to bizinterface.php (a post, or the history of a circle), datainterface.php (a
	 * voice file by id) or a picture; null when there is nothing to answer.
	 */
	static synchronized byte[] handle(String path, String type, byte[] body) throws IOException {
		if (path.contains("/picture/")) {
			return files.get(path.substring(path.indexOf("/picture/")));
		}
		Map<String, Object> form = form(type, body);
		if (path.endsWith("datainterface.php")) {
			return files.get(form.get("id"));
		}
		String method = (String) form.get("Method");
		if (method.startsWith("GetLatestChatReocrdBy")) {
			// a circle's history by its id, or a one-to-one room's by its topic
			Object topic = form.containsKey("topic") ? form.get("topic") : "G/" + form.get("gid");
			List<String> posts = history.getOrDefault(topic, new ArrayList<>());
			return ("{\"result\":1,\"message\":\"ok\",\"data\":[" + String.join(",", posts) + "]}").getBytes(StandardCharsets.UTF_8);
		}
		String topic = (String) form.get("Topic");
		String head = form.get("Uid") + "|" + form.get("Name") + "|" + form.get("Figure") + "|";
		String mime, content, length = "", message;
		if ("ChatRoomPubText".equals(method) || "AdviceRoomPubText".equals(method)) {
			mime = "text/plain";
			content = (String) form.get("Content");
			// the advice room's messages carry the avatar one field earlier than the circle's
			message = "60|" + head + "|" + content + ("AdviceRoomPubText".equals(method) ? "|" : "||") + form.get("imgurl");
		} else if ("ChatRoomPubAudio".equals(method)) {
			mime = "audio/amr";
			content = String.valueOf(++lastId);
			length = (String) form.get("Length");
			files.put(content, (byte[]) form.get("Content"));
			message = "61|" + head + length + "|" + content + "|" + form.get("imgurl");
		} else if ("UploadCirclePicture".equals(method)) {
			mime = "pic/png";
			content = (String) form.get("imagename");
			files.put("/picture/" + content + ".png", (byte[]) form.get("Content"));
			message = "63|" + head + content + "|" + form.get("imgurl");
		} else {
			return null;
		}
		history.computeIfAbsent(topic, t -> new ArrayList<>()).add("{\"uid\":\"" + form.get("Uid") + "\",\"mime\":\""
				+ mime + "\",\"gendate\":\"\",\"name\":\"" + form.get("Name") + "\",\"figure\":\"" + form.get("Figure")
				+ "\",\"imgurl\":\"" + form.get("imgurl") + "\",\"content\":\"" + content + "\",\"length\":\"" + length + "\"}");
		MqttBroker.publish(topic, message);
		return "1".getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Follows a SOAP call once its reply is made: publishes on the circle's topic what the call
	 * tells its members (a member online, offline, kicked, gone; the circle disbanded; a red packet).
	 */
	static void on(String method, Map<String, String> params, String reply) throws IOException {
		String topic = "G/" + params.get("groupid");
		if (method.equals("EnterGroup")) {
			MqttBroker.publish(topic, "55|" + params.get("userid"));
		} else if (method.equals("OfflineGroup")) {
			MqttBroker.publish(topic, "56|" + params.get("userid"));
		} else if (method.equals("KickUser")) {
			MqttBroker.publish(topic, "51|" + params.get("memberid"));
		} else if (method.equals("QuitGroup")) {
			MqttBroker.publish(topic, "53|" + params.get("userid"));
		} else if (method.equals("DismissGroup")) {
			MqttBroker.publish(topic, "54|" + params.get("groupid"));
		} else if (method.equals("SendTradingShareInfo")) {
			// the operator's state: 58 while trading, 59 at the end
			MqttBroker.publish(topic, params.get("gamestatus") + "|" + params.get("userid") + "|" + name(params.get("userid"))
					+ "|0|" + params.get("packageid") + "|" + params.get("packageklineidx") + "|" + params.get("selllist"));
		} else if (method.equals("SendTradingShareEnd")) {
			MqttBroker.publish(topic, "62|" + params.get("userid"));
		} else if (method.equals("GroupChallengeGame")) {
			String from = params.get("userid");
			MqttBroker.publish(topic, "71|" + from + "|" + name(from) + "|1|" + params.get("ChallengeUserid") + "||" + member(from, "imageurl"));
		} else if (method.equals("GroupChallengeGameAccept")) {
			// the challenged member answers the challenger: a game on the challenge K-line, or a refusal
			String from = params.get("ChallengeUserid"), to = params.get("userid");
			if ("1".equals(params.get("status"))) {
				String game = String.valueOf(++lastId);
				games.put(game, new String[] {topic, from, to});
				MqttBroker.publish(topic, "72|" + from + "|" + to + "|" + game + "|3|7|T/" + game + "|127.0.0.1|"
						+ MqttBroker.port() + "|match|match");
			} else {
				MqttBroker.publish(topic, "73|" + to + "|" + from);
			}
		} else if (method.equals("GroupSendGameReady")) {
			// the other player is ready at once: the game starts
			String[] game = games.get(params.get("GameID"));
			MqttBroker.publish(game[0], "12|" + params.get("GameID") + "||" + game[1] + "|" + game[2]);
		} else if (method.equals("GiveBonusV1")) {
			Matcher gift = Pattern.compile("<giftid>([^<]*)<").matcher(reply);
			gift.find();
			MqttBroker.publish(topic, "52|" + params.get("userid") + "|" + gift.group(1) + "|"
					+ name(params.get("userid")) + "|" + member(params.get("userid"), "imageurl"));
		}
	}

	/** A circle member's nickname, as EnterGroup gives it. */
	static String name(String userid) throws IOException {
		return member(userid, "nickname");
	}

	/** A field of a circle member, as EnterGroup gives it. */
	static String member(String userid, String field) throws IOException {
		Matcher m = Pattern.compile("<userid>" + userid + "</userid>.*?<" + field + ">([^<]*)<").matcher(GameServer.data("EnterGroup"));
		return m.find() ? m.group(1) : userid;
	}

	/** The fields of a form, multipart (files as bytes) or url-encoded. */
	static Map<String, Object> form(String type, byte[] body) throws IOException {
		Map<String, Object> form = new HashMap<>();
		if (type != null && type.startsWith("multipart")) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
				int end = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename)?").matcher(part);
				if (end < 0 || !name.find()) {
					continue;
				}
				byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				form.put(name.group(1), name.group(2) != null ? value : new String(value, StandardCharsets.UTF_8));
			}
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return form;
	}
}
