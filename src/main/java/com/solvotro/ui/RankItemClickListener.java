/*
 * Item click handler for ranking mode; it takes no action, and the fragment argument is not
 * stored.
 */
package com.solvotro.ui;

import android.view.View;
import android.widget.AdapterView;

final class RankItemClickListener
  implements AdapterView.OnItemClickListener
{
  RankItemClickListener(RankFragment3 paramRankFragment3)
  {
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
  }
}
