/*
 * Posted 300 ms after a press starts recording; unless pendingSend shows that a too-short release
 * already happened, it swaps the type layout for the share layout hint.
 */
package com.solvotro.ui;

import android.view.View;

/**
 * 延迟显示取消
 */
final class ShowCancelHintTask implements Runnable {

	ShowCancelHintTask(VoiceTouchListener voiceTouchListener) {
		super();
		this.listener = voiceTouchListener;
	}

	public final void run() {
		if (!listener.fragment.pendingSend) { // 延迟到来提示信息
			listener.fragment.typeLayout.setVisibility(View.GONE);
			listener.fragment.shareLayout.setVisibility(View.VISIBLE);
		}
	}

	final VoiceTouchListener listener;
}
