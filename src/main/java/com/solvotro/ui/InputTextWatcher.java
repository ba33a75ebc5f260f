package com.solvotro.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the send button while the input has text and the voice button when it is empty, so only
 * one of the two is ever visible.
 */
final class InputTextWatcher implements TextWatcher {
    InputTextWatcher(ChatFragment2 chatFragment)
    {
      this.chatFragment = chatFragment;
    }
    
    public void afterTextChanged(Editable editable)
    {
    }
    
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }
    
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
      if (!TextUtils.isEmpty(text))
      {
    	chatFragment.voiceButton.setVisibility(8);
        chatFragment.sendButton.setVisibility(0);
        return;
      }
      chatFragment.voiceButton.setVisibility(0);
      chatFragment.sendButton.setVisibility(8);
    }

	final ChatFragment2 chatFragment;
  }
