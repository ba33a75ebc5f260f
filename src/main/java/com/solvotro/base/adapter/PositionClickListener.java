/*
 * On a status-image tap, it posts message code 9 with the StockHolding as obj when the session's
 * getIsInGroup is zero or above; a negative value makes the tap do nothing.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.StockHolding;

final class PositionClickListener
  implements View.OnClickListener
{
  final PositionAdapter adapter;
  private final StockHolding item;

  PositionClickListener(PositionAdapter paramPositionAdapter, StockHolding paramStockHolding)
  {
	  this.adapter = paramPositionAdapter;
    this.item = paramStockHolding;
  }

  public final void onClick(View paramView)
  {
    if (adapter.sessionHolder.getIsInGroup() >= 0)
    {
      Message localMessage = adapter.handler.obtainMessage();
      localMessage.what = 9;
      localMessage.obj = this.item;
      adapter.handler.sendMessage(localMessage);
    }
  }
}
