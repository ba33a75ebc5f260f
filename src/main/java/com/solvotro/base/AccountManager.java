/*
 * Keeps the current circle's state in one lazily created instance that every screen reads and
 * writes: its summary labels, member list, chat messages, MQTT connection settings and the
 * opponent in a challenge. Nothing is loaded here; callers fill it through setters, and refresh
 * empties the members and messages before the circle's page loads them again. Several getters are
 * aliases that return the same field.
 */
package com.solvotro.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle the user is in: its summary, members, chat messages, MQTT log-in and the member
 * being challenged. One instance for the process.
 */
public final class AccountManager {
	private static AccountManager instance;
	private String ownerId;
	private String groupId;
	private String figureKey;
	private String groupName;
	private String groupType;
	private String monthBonus;
	private String weekProfit;
	private String dayGold;
	private List<CircleInfo> members = new ArrayList<CircleInfo>();
	private List messages = new ArrayList();
	private String mqttHost;
	private int mqttPort;
	private String mqttUserName;
	private String mqttPassword;
	private String opponentName;
	private String opponentFigure;
	private String opponentImageUrl;
	private Object opponentGold;

	/**
	 * Created on the first call and returned on every later call for the life of the process.
	 */
	public static AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	/** Forgets the members and messages; the circle's page loads them again. */
	public final void refresh() {
		// Members get a new list while messages are cleared in place, so a list taken earlier from
		// getMembers keeps its old rows but one taken from getMessages is emptied too.
		members = new ArrayList<CircleInfo>();
		messages.clear();
	}

	public final String getOwnerId() {
		return ownerId;
	}

	/**
	 * Same field as getOwnerId.
	 */
	public final String getCircleOwnerId() {
		return ownerId;
	}

	public final void setUserId(String ownerId) {
		this.ownerId = ownerId;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final String getCircleId() {
		return groupId;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public final void setFigureKey(String figureKey) {
		this.figureKey = figureKey;
	}

	public final String getName() {
		return groupName;
	}

	public final String getCircleName() {
		return groupName;
	}

	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public final void setMonthBonus(String monthBonus) {
		this.monthBonus = monthBonus;
	}

	public final void setWeekProfit(String weekProfit) {
		this.weekProfit = weekProfit;
	}

	/** The month bonus and week profit labels. */
	public final String getTitle() {
		// Joins the two labels with two spaces, e.g. "A" and "B" give "A  B"; a label that was
		// never set appears as the text "null".
		return monthBonus + "  " + weekProfit;
	}

	public final String getWeeklyGold() {
		// Returns the value stored by setDayGold.
		return dayGold;
	}

	public final void setDayGold(String dayGold) {
		this.dayGold = dayGold;
	}

	public final List<CircleInfo> getMembers() {
		return members;
	}

	/** A copy of the members for the member list, which drops a row of its own. */
	public final List<CircleInfo> getVerifyList() {
		// A new list holding the same CircleInfo objects, so removing a row from it leaves members
		// unchanged, while edits to a row show in both.
		return new ArrayList<CircleInfo>(members);
	}

	public final List<CircleInfo> getCircleList() {
		// The live list, the same one getMembers returns.
		return members;
	}

	public final void setMembers(List<CircleInfo> members) {
		// Stores the caller's list itself, so later changes to that list show here.
		this.members = members;
	}

	/**
	 * A raw list of any message objects; the instance is never replaced, because refresh and
	 * clearMessages only empty it.
	 */
	public final List getMessages() {
		return messages;
	}

	public final void addMessage(Object message) {
		messages.add(message);
	}

	public final void addHistoryMessage(Object message) {
		// Appends at the end just as addMessage does, so history messages follow whatever is
		// already held.
		messages.add(message);
	}

	public final void clearMessages() {
		messages.clear();
	}

	public final String getMqttHost() {
		return mqttHost;
	}

	public final void setMqttIp(String mqttHost) {
		this.mqttHost = mqttHost;
	}

	public final int getMqttPort() {
		return mqttPort;
	}

	/**
	 * Stored as an int and 0 until set.
	 */
	public final void setMqttPort(int mqttPort) {
		this.mqttPort = mqttPort;
	}

	public final String getMqttUserName() {
		return mqttUserName;
	}

	public final void setMqttUsername(String mqttUserName) {
		this.mqttUserName = mqttUserName;
	}

	public final String getMqttPassword() {
		return mqttPassword;
	}

	public final void setMqttPassword(String mqttPassword) {
		this.mqttPassword = mqttPassword;
	}

	public final String getOpponentName() {
		return opponentName;
	}

	public final void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}

	public final String getOpponentFigure() {
		return opponentFigure;
	}

	public final void setOpponentFigure(String opponentFigure) {
		this.opponentFigure = opponentFigure;
	}

	public final String getOpponentImageUrl() {
		return opponentImageUrl;
	}

	public final void setOpponentImageUrl(String opponentImageUrl) {
		this.opponentImageUrl = opponentImageUrl;
	}

	public final void setOpponentGold(Object opponentGold) {
		this.opponentGold = opponentGold;
	}
}
