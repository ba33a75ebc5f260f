/*
 * Keeps the date, type, amount and status views of one transfer row.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class TransferViewHolder {
	public TextView dateText;
	public TextView typeText;
	public TextView amountText;
	public TextView statusText;
}
