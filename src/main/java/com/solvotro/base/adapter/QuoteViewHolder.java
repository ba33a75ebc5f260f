/*
 * Holds the six text views of one quote row so QuoteAdapter can skip repeated findViewById calls.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class QuoteViewHolder {
	public TextView nameText;
	public TextView codeText;
	public TextView openText;
	public TextView highText;
	public TextView amountText;
	public TextView rateText;
}
