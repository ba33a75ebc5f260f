/*
 * Closes the cancel dialog without starting any request; the fragment argument is accepted but not
 * stored.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;
  
  DialogCloseClickListener(OrderListFragment paramOrderListFragment, Dialog paramDialog) {
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
