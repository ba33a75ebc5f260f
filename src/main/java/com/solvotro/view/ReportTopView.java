/*
 * Holds eight TextViews added in index order, and every setter writes one slot. Setters come in
 * pairs on the same slot, one naming set per kind of report, so whichever of a pair is called last
 * decides the text.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of a report: a title and subtitle (or main and sub value) and labelled figures.
 */
public class ReportTopView extends LinearLayout {
	/**
	 * Slots: 0 title or main value, 1 subtitle or sub value, 2 yield or rate label, 3 yield or
	 * user rate, 4 profit or coins label, 5 profit or coins, 6 users or all-user label, 7 users
	 * value or all-user rate.
	 */
	private final TextView[] texts = new TextView[8];

	public ReportTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < texts.length; i++) {
			texts[i] = new TextView(context);
			addView(texts[i]);
		}
	}

	public final void setTitle(String s) {
		texts[0].setText(s);
	}

	public final void setMainValue(String s) {
		texts[0].setText(s);
	}

	public final void setSubtitle(String s) {
		texts[1].setText(s);
	}

	public final void setSubValue(String s) {
		texts[1].setText(s);
	}

	public final void setYieldLabel(String s) {
		texts[2].setText(s);
	}

	public final void setRateLabel(String s) {
		texts[2].setText(s);
	}

	public final void setYield(String s) {
		texts[3].setText(s);
	}

	public final void setUserRate(String s) {
		texts[3].setText(s);
	}

	public final void setProfitLabel(String s) {
		texts[4].setText(s);
	}

	public final void setCoinsLabel(String s) {
		texts[4].setText(s);
	}

	public final void setProfit(String s) {
		texts[5].setText(s);
	}

	public final void setCoins(String s) {
		texts[5].setText(s);
	}

	public final void setUsersLabel(String s) {
		texts[6].setText(s);
	}

	public final void setAllUserLabel(String s) {
		texts[6].setText(s);
	}

	public final void setUsersValue(String s) {
		texts[7].setText(s);
	}

	public final void setAllUserRate(String s) {
		texts[7].setText(s);
	}
}
