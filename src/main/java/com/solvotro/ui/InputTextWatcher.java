/*
 * Swaps the voice and send buttons as the chat input changes: any non-empty text shows send and
 * hides voice, and empty text does the reverse. Only onTextChanged does anything.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
      // TextUtils.isEmpty treats null and zero length alike, so clearing the field brings the
      // voice button back.
      if (!TextUtils.isEmpty(text))
      {
    	chatFragment.voiceButton.setVisibility(View.GONE);
        chatFragment.sendButton.setVisibility(View.VISIBLE);
        return;
      }
      chatFragment.voiceButton.setVisibility(View.VISIBLE);
      chatFragment.sendButton.setVisibility(View.GONE);
    }

	final ChatFragment2 chatFragment;
  }
