/*
 * Turns worker replies into UI changes on the owner fragment. what=1 delivers the order list, 3
 * the id of a cancelled order, 2 a map requesting the cancel dialog, and 0 and -1 report failures;
 * any other code only reaches the superclass.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

final class OrderListHandler extends Handler
{
  final OrderListFragment owner;

  OrderListHandler(OrderListFragment paramOrderListFragment)
  {
    this.owner = paramOrderListFragment;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 1:
      // Progress views exist only if loadOrders was given both, so the initial load skips this.
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      this.owner.orders = ((List)paramMessage.obj);
      // A null or empty list shows the empty view in place of the list.
      if ((this.owner.orders == null) || (this.owner.orders.size() == 0)) {
        this.owner.emptyView.setVisibility(View.VISIBLE);
        this.owner.listView.setVisibility(View.GONE);
      } else {
        this.owner.emptyView.setVisibility(View.GONE);
        this.owner.listView.setVisibility(View.VISIBLE);
        this.owner.showOrders();
      }
      break;
    case 3:
      // Expects an Integer order id, and relies on adapter having been built by showOrders.
      int k = ((Integer)paramMessage.obj).intValue();
      this.owner.removeOrder(k);
      this.owner.adapter.notifyDataSetChanged();
      Toast.makeText(this.owner.getActivity(), "撤单成功!", Toast.LENGTH_SHORT).show();
      break;
    case 2:
      Map localMap = (Map)paramMessage.obj;
      // Expects Integer values under the "id" and "type" keys.
      int i = ((Integer)localMap.get("id")).intValue();
      int j = ((Integer)localMap.get("type")).intValue();
      this.owner.showCancelDialog(i, j);
      break;
    case 0:
      // Failure cases restore the refresh button in the same way as a successful load.
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      Toast.makeText(this.owner.getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
      break;
    case -1:
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      Toast.makeText(this.owner.getActivity(), "无法连接服务器!", Toast.LENGTH_SHORT).show();
    }
    super.handleMessage(paramMessage);
  }
}
