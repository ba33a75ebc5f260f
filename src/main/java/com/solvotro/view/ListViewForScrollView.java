/*
 * Overrides only measurement; adapters, clicks and drawing work as in ListView.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list inside a ScrollView: it takes the height of all its rows and does not scroll itself.
 */
public class ListViewForScrollView extends ListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec lets ListView sum all row heights. MAX_VALUE >> 2 is the largest size
		// that fits, since a MeasureSpec keeps its mode in the top two bits.
		super.onMeasure(widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
