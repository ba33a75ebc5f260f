/*
 * Only public TextView fields, one for each value of a pending order shown in the row, plus the
 * container.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

/**
 * View references for one pending-order row.
 */
public final class EntrustViewHolder {
	public TextView container;
	public TextView nameView;
	public TextView codeView;
	public TextView statusView;
	public TextView entrustPriceView;
	public TextView currentPriceView;
	public TextView quantityView;
}
