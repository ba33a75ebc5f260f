/*
 * Confirms a cancel from the cancel dialog. It starts a RepealStockPendingThread with the owner's
 * context and handler and the stored order id and type, then dismisses the dialog, which also
 * triggers the dialog's dismiss listener.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.task.RepealStockPendingThread;

final class CancelOrderClickListener
  implements View.OnClickListener
{
  final OrderListFragment owner;
  private final int orderId;
  private final int orderType;
  private final Dialog dialog;
  
  CancelOrderClickListener(OrderListFragment paramOrderListFragment, int paramInt1, int paramInt2, Dialog paramDialog) {
    this.owner = paramOrderListFragment;
    this.orderId = paramInt1;
    this.orderType = paramInt2;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView) {
    new RepealStockPendingThread(this.owner.context, this.owner.handler, this.orderId, this.orderType).start();
    this.dialog.dismiss();
  }
}
