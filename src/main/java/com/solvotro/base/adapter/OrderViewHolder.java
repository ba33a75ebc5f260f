/*
 * Caches the container, title, time and badge views of one order_item row across recycling.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OrderViewHolder
{
	public ImageView badgeView;
	public LinearLayout container;
	public TextView titleView;
	public TextView timeView;
}
