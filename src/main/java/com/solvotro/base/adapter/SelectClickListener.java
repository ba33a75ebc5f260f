/*
 * Handles a tap on an already read OrderAdapter row by posting its position with code 7 through
 * notifyPosition.
 */
package com.solvotro.base.adapter;

import android.view.View;

final class SelectClickListener
  implements View.OnClickListener
{
  final OrderAdapter adapter;
  private final int position;

  SelectClickListener(OrderAdapter paramOrderAdapter, int paramInt)
  {
	  this.adapter = paramOrderAdapter;
	  this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
	  adapter.notifyPosition(this.position);
  }
}
