/*
 * On click, restores the input box background and hides the emoji, extra and indicator layouts,
 * returning the input area to its plain state.
 */
package com.solvotro.ui;

import android.view.View;

/**
 * 恢复初始状态
 */
final class VoiceResetClickListener implements View.OnClickListener {
	VoiceResetClickListener(ChatFragment chatFragment) {
		super();
		this.fragment = chatFragment;
	}

	public final void onClick(View view) {
		fragment.messageInput.setBackgroundResource(R.drawable.chat_input_bg);
		fragment.emojiLayout.setVisibility(View.GONE);
		fragment.extraLayout.setVisibility(View.GONE);
		fragment.indicatorLayout.setVisibility(View.GONE);
	}

	final ChatFragment fragment;
}
