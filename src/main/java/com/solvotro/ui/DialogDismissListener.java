/*
 * Hides the owner's overlay each time the cancel dialog is dismissed, by either button, undoing
 * the overlay that showCancelDialog made visible.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final OrderListFragment owner;

  DialogDismissListener(OrderListFragment paramOrderListFragment)
  {
    this.owner = paramOrderListFragment;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface) {
    this.owner.overlay.setVisibility(View.GONE);
  }
}
