/*
 * Serializable bag of connection settings whose package-private fields MqttClient reads directly.
 * setServer is overloaded: the String form sets the host and the int form the port, the same as
 * setHost and setPort. A null password makes MqttClient connect without one.
 */
package com.solvotro.mqtt;

import java.io.Serializable;

/**
 * MQTT 连接参数：服务器、端口、账号和订阅的主题（作为 Intent 附加数据 MqttConnectBase 传递）
 */
public class MqttConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	String host;
	int port;
	String userName;
	String password;
	String topic;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/** 服务器地址 */
	public void setServer(String host) {
		this.host = host;
	}

	/** 服务器端口 */
	public void setServer(int port) {
		this.port = port;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
