/*
 * Wraps a Paho client for one match. connect runs a background retry loop that builds a fresh
 * client on each attempt, connects with the configured account and subscribes to the topic at QoS
 * 1; matchState turns 1 once the subscription succeeds. The volatile flags closed and matchState
 * are shared by that thread, the caller and Paho's callbacks: disconnect sets closed to stop the
 * retries, and connectionLost only resets matchState without reconnecting. Each incoming payload
 * is decoded as UTF-8 and posted to the Handler, which delivers it on the Handler's own thread.
 */
package com.solvotro.mqtt;

import android.os.Handler;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT 连接：连上配置的服务器、订阅主题，把收到的每条文本消息以 what=100 发给 Handler
 */
public class MqttClient implements MqttCallback {
	private final MqttConfig config;
	private final Handler handler;
	private final String userId;
	private volatile org.eclipse.paho.client.mqttv3.MqttClient client;
	/** 1：已订阅主题，可以开始比赛 */
	private volatile int matchState = 0;
	/** disconnect 之后不再重试连接 */
	private volatile boolean closed = false;

	public MqttClient(MqttConfig config, Handler handler, String userId) {
		this.config = config;
		this.handler = handler;
		this.userId = userId;
	}

	/** 在后台线程连接并订阅；失败时每秒重试，至多 50 次（比赛等待连接约 50 秒），disconnect 后不再重试 */
	public void connect() {
		closed = false;
		new Thread() {
			@Override
			public void run() {
				for (int attempt = 0; attempt < 50 && !closed && matchState == 0; attempt++) {
					try {
						// Each attempt gets a new client id, the user id plus System.nanoTime(),
						// so no two attempts share an id.
						client = new org.eclipse.paho.client.mqttv3.MqttClient("tcp://" + config.host + ":" + config.port,
								userId + "-" + System.nanoTime(), new MemoryPersistence());
						client.setCallback(MqttClient.this);
						MqttConnectOptions options = new MqttConnectOptions();
						options.setUserName(config.userName);
						if (config.password != null)
							options.setPassword(config.password.toCharArray());
						client.connect(options);
						client.subscribe(config.topic, 1);
						matchState = 1;
						// Covers a disconnect that arrived while connect or subscribe was still
						// running: the new connection is dropped and the state set back to 0.
						if (closed) {
							matchState = 0;
							client.disconnect();
						}
					} catch (Exception e) {
						e.printStackTrace();
						try {
							client.close(true);
						} catch (Exception ignored) {
						}
						try {
							sleep(1000);
						} catch (InterruptedException ignored) {
						}
					}
				}
			}
		}.start();
	}

	public void disconnect() {
		closed = true;
		matchState = 0;
		try {
			if (isConnected())
				client.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isConnected() {
		return client != null && client.isConnected();
	}

	public int getMatchState() {
		return matchState;
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		handler.obtainMessage(100, new String(message.getPayload(), java.nio.charset.StandardCharsets.UTF_8)).sendToTarget();
	}

	@Override
	public void connectionLost(Throwable cause) {
		matchState = 0;
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
