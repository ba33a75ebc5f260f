/*
 * Holds the views of one account_item row so they are looked up only when the row is inflated.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AccountViewHolder
{
  public ImageView iconView;
  public TextView nameView;
  public TextView priceView;
  RelativeLayout rowView;
}
