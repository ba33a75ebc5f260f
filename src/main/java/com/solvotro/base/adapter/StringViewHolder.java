/*
 * Keeps the single label of a string-list row for reuse by StringListAdapter.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class StringViewHolder {
	public TextView label;
}
