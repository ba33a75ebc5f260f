/*
 * Public view slots of one holding row: text views for its figures, a selection icon with its
 * layout, and three text views that act as detail, buy and sell links.
 */
package com.solvotro.base.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one holding row.
 */
public final class StockViewHolder {
	public LinearLayout rowView;
	public TextView nameText;
	public TextView amountText;
	public TextView priceChangeText;
	public TextView rateText;
	public TextView priceText;
	public TextView summaryText;
	public TextView highText;
	public TextView lastText;
	public ImageButton selectedIcon;
	public LinearLayout selectedLayout;
	public TextView detailLink;
	public TextView buyLink;
	public TextView sellLink;
}
