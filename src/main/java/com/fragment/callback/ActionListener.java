/*
 * Two callbacks: go back, or show the play-count dialog.
 */
package com.fragment.callback;

/**
 * Host of the K-line rank screens and their title bar, implemented by KlineMainActivity.
 */
public interface ActionListener {
	void goBack();

	void showPlayCountDialog();
}
