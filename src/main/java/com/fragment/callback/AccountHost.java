/*
 * Callbacks a main-screen fragment uses to close the main screen or open another module, passing a
 * type number and a title to the host.
 */
package com.fragment.callback;

/**
 * Host of the main screen's fragments, implemented by MainActivity.
 */
public interface AccountHost {
	void onExitRequested();

	void openStock(int type, String title);

	void openStockWithParameter(int type, String title, String para);

	void openMime(int type, String title);

	void openKline(int type, String title);

	void openCommunity(int type, String title);

	void openGameChoose(int type);

	void openMessages(String title, int msgType, int msgtype);
}
