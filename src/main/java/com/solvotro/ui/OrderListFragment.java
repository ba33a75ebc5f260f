/*
 * Lists the user's pending orders and lets them cancel one. loadOrders starts a
 * PendingOrderThread, and OrderListHandler receives its reply, stores it in orders and calls
 * showOrders. A what=2 message opens showCancelDialog, whose confirm button starts the cancel
 * request; a what=3 reply removes that order from the same orders list before the adapter is
 * refreshed. The handler is created once and reused, so threads started by an earlier view still
 * report to this fragment.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.base.OrderItem;
import com.solvotro.base.adapter.EntrustAdapter;
import com.solvotro.task.PendingOrderThread;

import java.util.List;

public final class OrderListFragment extends Fragment
{
  /**
   * Stays null until the first load reply arrives; loadOrders treats null as "not loaded yet".
   */
  List orders = null;
  EntrustAdapter adapter;
  ListView listView;
  ProgressBar progressBar;
  ImageButton refreshButton;
  Handler handler;
  LinearLayout emptyView;
  RelativeLayout overlay;
  Context context;

  /**
   * Removes only the first item with a matching id and returns at once, so the loop never indexes
   * past the shortened list; a null list or an unknown id changes nothing.
   */
  void removeOrder(int orderId)
  {
    if (this.orders != null) {
      int m = this.orders.size();
      for (int n = 0; n < m; n++) {
        if (orderId == ((OrderItem)this.orders.get(n)).getId()) {
          this.orders.remove(n);
          return;
        }
      }
    }
  }

  void showCancelDialog(int orderId, int orderType)
  {
    Dialog localDialog = new Dialog(this.context, R.style.prompt_dialog);
    View localView = LayoutInflater.from(this.context).inflate(R.layout.dialog_revoke, null);
    localDialog.setContentView(localView);
    localView.findViewById(R.id.propt_msg);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.yes);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.no);
    localTextView1.setOnClickListener(new CancelOrderClickListener(this, orderId, orderType, localDialog));
    localTextView2.setOnClickListener(new DialogCloseClickListener(this, localDialog));
    localDialog.setOnDismissListener(new DialogDismissListener(this));
    Window localWindow = localDialog.getWindow();
    // Touches outside the dialog do not close it, so the yes and no buttons close it.
    localDialog.setCanceledOnTouchOutside(false);
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // Offsets the dialog window by -100 on the y axis from its default position.
    localLayoutParams.y = -100;
    localWindow.setAttributes(localLayoutParams);
    localDialog.show();
    // The overlay is shown here and hidden again by DialogDismissListener.
    this.overlay.setVisibility(View.VISIBLE);
  }

  void showOrders()
  {
    // Each call builds a new adapter over the same list object that removeOrder later edits, so
    // notifyDataSetChanged reflects removals.
    this.adapter = new EntrustAdapter(getActivity(), this.orders, this.handler);
    this.listView.setDividerHeight(0);
    this.listView.setAdapter(this.adapter);
  }

  public final void loadOrders(boolean paramBoolean, ProgressBar paramProgressBar, ImageButton paramImageButton)
  {
    // Fetches when nothing is loaded yet or when paramBoolean forces a refresh. Progress views are
    // swapped only when both are given, and they are kept so the handler can restore them.
    // Example: onCreateView passes (false, null, null), which fetches only on the first creation.
    if ((this.orders == null) || (paramBoolean)) {
      if ((paramProgressBar != null) && (paramImageButton != null)) {
        this.progressBar = paramProgressBar;
        this.refreshButton = paramImageButton;
        paramProgressBar.setVisibility(View.VISIBLE);
        paramImageButton.setVisibility(View.GONE);
      }
      new PendingOrderThread(getActivity(), this.handler).start();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_order_list, paramViewGroup, false);
    this.listView = ((ListView)localView.findViewById(R.id.revokelistview));
    this.overlay = ((RelativeLayout)localView.findViewById(R.id.rl_canvers));
    this.emptyView = ((LinearLayout)localView.findViewById(R.id.ll_nosell_container));
    this.emptyView.setVisibility(View.GONE);
    this.context = getActivity();
    if (this.handler == null) {
      this.handler = new OrderListHandler(this);
    }
    loadOrders(false, null, null);
    return localView;
  }
}
