/*
 * Keeps the four text widgets of a trade record row for reuse.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class RecordViewHolder {
	public TextView dateView;
	public TextView nameView;
	public TextView priceView;
	public TextView detailView;
}
