package com.solvotro.ui;

import android.view.View;

import com.solvotro.R;

/**
 * Resets the input background and collapses the emoji, text and voice panels.
 */
final class ResetPanelClickListener implements View.OnClickListener {
    ResetPanelClickListener(ChatFragment2 chatFragment)
    {
    	this.chatFragment = chatFragment;
    }
    
    public void onClick(View view)
    {
    	chatFragment.inputEdit.setBackgroundResource(R.drawable.f1);
    	chatFragment.emojiPanel.setVisibility(View.GONE);
    	chatFragment.textPanel.setVisibility(View.GONE);
    	chatFragment.voicePanel.setVisibility(View.GONE);
    }

	final ChatFragment2 chatFragment;
  }
