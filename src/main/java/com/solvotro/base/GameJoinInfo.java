/*
 * Carries the server's answer to joining a match: the match, game and K-line ids that pick the
 * chart, plus the MQTT server details for the live game. Every field is filled by a setter,
 * numbers default to 0, and some getters use a different name from the field they read.
 */
package com.solvotro.base;

/**
 * 加入比赛（SendGameJoin）的应答：比赛、游戏、K线编号和 MQTT 服务器
 */
public class GameJoinInfo {
	private int type;
	private int competitionId;
	private int playPos;
	private int userState;
	private int klinePackageId;
	private int klineId;
	private int gameId;
	private int gameTime;
	private int mqttPort;
	private String mqttIp;
	private String mqttUsername;
	private String mqttPassword;

	public void setType(int type) {
		this.type = type;
	}

	public void setCompetitionId(int competitionId) {
		this.competitionId = competitionId;
	}

	public int getMatchId() {
		// Returns competitionId.
		return competitionId;
	}

	public void setPlayPos(int playPos) {
		this.playPos = playPos;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}

	public int getKlinePackageId() {
		return klinePackageId;
	}

	public void setKlinePackageId(int klinePackageId) {
		this.klinePackageId = klinePackageId;
	}

	public int getKlineId() {
		return klineId;
	}

	public void setKlineId(int klineId) {
		this.klineId = klineId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}

	public int getMqttPort() {
		return mqttPort;
	}

	public void setMqttPort(int mqttPort) {
		this.mqttPort = mqttPort;
	}

	public String getMqttHost() {
		// Returns the value set by setMqttIp.
		return mqttIp;
	}

	public void setMqttIp(String mqttIp) {
		this.mqttIp = mqttIp;
	}

	public String getMqttUser() {
		// Returns the value set by setMqttUsername.
		return mqttUsername;
	}

	public void setMqttUsername(String mqttUsername) {
		this.mqttUsername = mqttUsername;
	}

	public void setMqttPassword(String mqttPassword) {
		this.mqttPassword = mqttPassword;
	}
}
