/*
 * Posted 500 ms after a too-short recording, it hides the camera and footer layouts and clears
 * pendingSend so the delayed cancel hint can show again.
 */
package com.solvotro.ui;

import android.view.View;

/**
 * 恢复录音的显示
 */
final class ResetRecordingTask implements Runnable {

	ResetRecordingTask(VoiceTouchListener voiceTouchListener) {
		super();
		this.listener = voiceTouchListener;
	}

	public final void run() {
		listener.fragment.cameraLayout.setVisibility(View.GONE);
		listener.fragment.footerView.setVisibility(View.GONE);
		listener.fragment.pendingSend = false;

	}

	final VoiceTouchListener listener;
}
