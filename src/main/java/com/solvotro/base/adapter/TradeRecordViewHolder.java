/*
 * Caches the date, detail, price, quantity and type views of one trade_record_item row.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class TradeRecordViewHolder
{
  public TextView dateView;
  public TextView detailView;
  public TextView priceView;
  public TextView quantityView;
  public TextView typeView;
}
