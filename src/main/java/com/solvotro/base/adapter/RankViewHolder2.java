/*
 * Caches the title, description, count and highlight views of one rank_item2 row.
 */
package com.solvotro.base.adapter;

import android.view.View;
import android.widget.TextView;

public final class RankViewHolder2
{
  public TextView countView;
  public TextView descriptionView;
  public View highlightView;
  public TextView titleView;
}
