/*
 * Text watcher on the chat input that makes the send button visible on every text change,
 * deletions included; nothing in this watcher hides it again, even when the text is cleared.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ShowButtonWatcher implements TextWatcher {
    ShowButtonWatcher(ChatFragment chatFragment) {
        super();
        this.fragment = chatFragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    	fragment.sendButton.setVisibility(View.VISIBLE);
    }

    final ChatFragment fragment;
}
