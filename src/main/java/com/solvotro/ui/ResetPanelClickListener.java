package com.solvotro.ui;

import android.view.View;

import com.solvotro.R;

/**
 * Resets the input background and collapses the emoji, text and voice panels. The value 8 is
 * View.GONE.
 */
final class ResetPanelClickListener implements View.OnClickListener {
    ResetPanelClickListener(ChatFragment2 chatFragment)
    {
    	this.chatFragment = chatFragment;
    }
    
    public void onClick(View view)
    {
    	chatFragment.inputEdit.setBackgroundResource(R.drawable.f1);
    	chatFragment.emojiPanel.setVisibility(8);
    	chatFragment.textPanel.setVisibility(8);
    	chatFragment.voicePanel.setVisibility(8);
    }

	final ChatFragment2 chatFragment;
  }
