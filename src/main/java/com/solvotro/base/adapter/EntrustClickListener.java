/*
 * On a row tap, unless DateFormatter.isFastClick reports a fast repeat, it posts message code 2.
 * Its obj is a HashMap with the order's id under "id" and its type under "type"; a fast repeat
 * sends nothing.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.common.util.DateFormatter;
import com.solvotro.base.OrderItem;

import java.util.HashMap;

final class EntrustClickListener
  implements View.OnClickListener
{
  final EntrustAdapter adapter;
  private final OrderItem item;

  EntrustClickListener(EntrustAdapter paramEntrustAdapter, OrderItem paramOrderItem)
  {
    this.adapter = paramEntrustAdapter;
    this.item = paramOrderItem;
  }

  public final void onClick(View paramView)
  {
    if (!DateFormatter.isFastClick())
    {
      Message localMessage = adapter.handler.obtainMessage();
      localMessage.what = 2;
      HashMap localHashMap = new HashMap();
      localHashMap.put("id", this.item.getId());
      localHashMap.put("type",  this.item.getType());
      localMessage.obj = localHashMap;
      adapter.handler.sendMessage(localMessage);
    }
  }
}
