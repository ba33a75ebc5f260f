/*
 * A LinearLayout, horizontal by default, with the day text before the gold text; markReceived
 * switches the cell to its taken look.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One day of the daily sign-in row: the day, its gold and, once taken, the received mark.
 */
public class ItemDayGoldView extends LinearLayout {
	private final TextView dayView, goldView;

	public ItemDayGoldView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dayView = new TextView(context);
		goldView = new TextView(context);
		addView(dayView);
		addView(goldView);
	}

	public final void setDayTitle(String title) {
		dayView.setText(title);
	}

	public final void setGold(String gold) {
		goldView.setText(gold);
	}

	public final void markReceived() {
		// Selection drives any state-list background. A later setGold overwrites the received text
		// but leaves the cell selected.
		setSelected(true);
		goldView.setText("已领取");
	}
}
