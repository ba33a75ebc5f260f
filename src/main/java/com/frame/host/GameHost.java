/*
 * Callbacks from circle screens for navigation, member and audit lists, the MQTT connection and
 * game start.
 */
package com.frame.host;

/**
 * Host of the circle screens and their title bar, implemented by ComminityMainActivity.
 */
public interface GameHost {
	void onBack();

	void onFullscreen();

	void onReplay();

	void onSearch();

	void showMembers();

	void showAudit();

	void connectMqtt();

	void startGame();
}
