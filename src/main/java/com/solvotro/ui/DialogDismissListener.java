package com.solvotro.ui;

import android.content.DialogInterface;

/**
 * Runs on every dismissal, whether confirmed or closed, and hides the overlay that
 * showCancelDialog made visible.
 */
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
    this.owner.overlay.setVisibility(8);
  }
}
