/*
 * Handles a tap on an unread OrderAdapter row. It reports the position with message code 7 through
 * notifyPosition, then starts a ReadNoticeThread for the id of the MessageItem found at that index
 * when tapped.
 */
package com.solvotro.base.adapter;

import android.view.View;

import com.solvotro.base.MessageItem;
import com.solvotro.task.ReadNoticeThread;

final class CancelClickListener
  implements View.OnClickListener
{
  final OrderAdapter adapter;
  private final int position;

  CancelClickListener(OrderAdapter paramOrderAdapter, int paramInt)
  {
    this.adapter = paramOrderAdapter;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    adapter.notifyPosition(position);
    
    new ReadNoticeThread(adapter.context, ((MessageItem)adapter.items.get(this.position)).getId()).start();
  }
}
