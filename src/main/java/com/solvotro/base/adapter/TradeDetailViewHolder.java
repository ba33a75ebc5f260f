/*
 * Caches the six text views of one trade detail row for TradeDetailAdapter to refill.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class TradeDetailViewHolder {
	public TextView timeText;
	public TextView typeText;
	public TextView priceText;
	public TextView volumeText;
	public TextView amountText;
	public TextView feeText;
}
