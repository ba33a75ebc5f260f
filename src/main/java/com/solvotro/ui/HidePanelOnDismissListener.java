package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hides overlayLayout when the dialog closes, whatever way it was dismissed.
 */
final class HidePanelOnDismissListener implements DialogInterface.OnDismissListener {
    HidePanelOnDismissListener(ChatFragment2 chatFragment)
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
