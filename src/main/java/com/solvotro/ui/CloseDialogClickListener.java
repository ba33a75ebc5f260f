/*
 * Closes the given Dialog when its view is clicked; the stored ChatFragment2 reference plays no
 * part in onClick.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    CloseDialogClickListener(ChatFragment2 chatFragment, Dialog dialog)
    {
    	this.chatFragment = chatFragment;
      this.dialog = dialog;
    }
    
    public void onClick(View view)
    {
      this.dialog.dismiss();
    }

	final ChatFragment2 chatFragment;

	private final Dialog dialog;
  }
