// Stand-in for the game's server: answers the app's SOAP calls from replies.xml and serves www/ by path.
package com.solvotro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GameServer {

	/** The data files, relative to the project directory (the working directory of tests and runs). */
	static final Path DIR = Paths.get("stubs", "server");

	/**
	 * Starts the server once per JVM (its port is kept in the System properties, since each
	 * Robolectric sandbox has its own statics) and points the JVM's HTTP proxy at it.
	 */
	public static int start() throws IOException {
		synchronized (System.getProperties()) {
			String port = System.getProperty("gameserver.port");
			if (port == null) {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				server.createContext("/", GameServer::handle);
				server.start();
				port = String.valueOf(server.getAddress().getPort());
				System.setProperty("gameserver.port", port);
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
			return Integer.parseInt(port);
		}
	}

	/**
	 * Makes the server answer name (a SOAP method, or a path such as "/version.xml") with content
	 * instead of its data, until called again with null. Kept in the System properties, like the port.
	 */
	public static void answer(String name, String content) {
		if (content == null) {
			System.getProperties().remove("gameserver.answer." + name);
		} else {
			System.getProperties().put("gameserver.answer." + name, content);
		}
	}

	/** "/" takes the SOAP calls, Chat the chat's interface.php calls and pictures; any other path is a file of www/. */
	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		if (path.equals("/")) {
			reply = soap(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} else if (path.endsWith("interface.php") || path.contains("/picture/")) {
			reply = Chat.handle(path, exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
		} else {
			Path file = DIR.resolve("www" + path);
			String answer = System.getProperty("gameserver.answer." + path);
			reply = answer != null ? answer.getBytes(StandardCharsets.UTF_8)
					: Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		}
		if (reply == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
		}
		exchange.close();
	}

	/**
	 * The reply to a SOAP call: the content of the method's element in replies.xml, with each
	 * ${name} replaced by the call's parameter of that name; null when the file has no such method.
	 */
	static byte[] soap(String request) throws IOException {
		Matcher call = Pattern.compile("(?s)Body><(\\w+)[^>]*>(.*?)</\\1>").matcher(request);
		if (!call.find()) {
			return null;
		}
		String method = call.group(1);
		Map<String, String> params = new HashMap<>();
		Matcher param = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(call.group(2));
		while (param.find()) {
			params.put(param.group(1), param.group(2));
		}
		String replies = System.getProperty("gameserver.answer." + method);
		replies = replies != null ? "<" + method + ">" + replies + "</" + method + ">"
				: new String(Files.readAllBytes(DIR.resolve("replies.xml")), StandardCharsets.UTF_8);
		Matcher reply = Pattern.compile("(?s)<" + method + ">(.*?)</" + method + ">").matcher(replies);
		if (!reply.find()) {
			return null;
		}
		if (reply.group(1).contains("${brokerPort}")) {
			params.put("brokerPort", String.valueOf(MqttBroker.port()));
		}
		StringBuilder result = new StringBuilder();
		Matcher var = Pattern.compile("\\$\\{(\\w+)\\}").matcher(reply.group(1));
		while (var.find()) {
			var.appendReplacement(result, Matcher.quoteReplacement(params.getOrDefault(var.group(1), "")));
		}
		var.appendTail(result);
		Match.on(method, params, result.toString());
		Chat.on(method, params, result.toString());
		Dare.on(method, params, result.toString());
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + result
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	/** The content of a top-level element of replies.xml (data that is not a method's reply). */
	static String data(String name) throws IOException {
		String replies = new String(Files.readAllBytes(DIR.resolve("replies.xml")), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("(?s)<" + name + ">(.*?)</" + name + ">").matcher(replies);
		return m.find() ? m.group(1) : "";
	}
}
