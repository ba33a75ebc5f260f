/*
 * A GridView measured with an AT_MOST height far larger than any screen, so it reports the height
 * of all its rows instead of scrolling on its own.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {
	public ExpandGridView(Context context) {
		super(context);
	}
	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
