/*
 * Caches the name, value, change and status views of one position_item row.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PositionViewHolder
{
  public TextView changeView;
  public TextView nameView;
  public ImageView statusView;
  public TextView valueView;
}
