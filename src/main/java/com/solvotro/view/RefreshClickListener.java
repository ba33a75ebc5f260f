/*
 * Click handler that calls its XListView's onLoad on every tap.
 */
package com.solvotro.view;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final XListView listView;

  RefreshClickListener(XListView paramXListView)
  {
    this.listView = paramXListView;
  }

  public final void onClick(View paramView)
  {
    this.listView.onLoad();
  }
}
