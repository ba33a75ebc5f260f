package com.solvotro.ui;

import android.content.DialogInterface;

/**
 * Hides overlayLayout when the dialog closes, whatever way it was dismissed. The value 8 is
 * View.GONE.
 */
final class HidePanelOnDismissListener implements DialogInterface.OnDismissListener {
    HidePanelOnDismissListener(ChatFragment2 chatFragment)
    {
    	this.chatFragment = chatFragment;
    }
    
    @SuppressWarnings("synthetic-access")
	public void onDismiss(DialogInterface dialogInterface)
    {
      this.chatFragment.overlayLayout.setVisibility(8);
    }

	final ChatFragment2 chatFragment;
  }
