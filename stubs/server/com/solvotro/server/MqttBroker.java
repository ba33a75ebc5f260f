// Stand-in for the game server's MQTT broker: an embedded moquette broker on a free loopback port, started once, never stopped.
package com.solvotro.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.locks.LockSupport;

final class MqttBroker {

	private static Server broker;

	/** The broker's port; the broker starts on first use. */
	static synchronized int port() throws IOException {
		if (broker == null) {
			Properties p = new Properties();
			p.setProperty("host", "127.0.0.1");
			p.setProperty("port", "0");
			p.setProperty("allow_anonymous", "true");
			p.setProperty("persistence_enabled", "false");
			p.setProperty("telemetry_enabled", "false");
			p.setProperty("netty.epoll", "false");
			broker = new Server();
			broker.startServer(new MemoryConfig(p));
			// the bound port is recorded on netty's thread just after the start
			while (broker.getPort() == 0) {
				LockSupport.parkNanos(1000000);
			}
		}
		return broker.getPort();
	}

	/** Publishes a text message on a topic, as the server does. */
	static void publish(String topic, String text) throws IOException {
		port();
		broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
				.payload(Unpooled.copiedBuffer(text, StandardCharsets.UTF_8)).build(), "server");
	}
}
