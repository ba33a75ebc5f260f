/*
 * Whenever the dialog it is registered on is dismissed, for whatever reason, this listener sets
 * the chat screen's overlayLayout to View.GONE.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class HideIndicatorOnDismissListener implements DialogInterface.OnDismissListener {
    HideIndicatorOnDismissListener(ChatFragment2 chatFragment)
    {
    	this.chatFragment = chatFragment;
    }
    
    @SuppressWarnings("synthetic-access")
	public void onDismiss(DialogInterface dialogInterface)
    {
      this.chatFragment.overlayLayout.setVisibility(View.GONE);
    }

	final ChatFragment2 chatFragment;
  }
