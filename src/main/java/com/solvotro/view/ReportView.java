/*
 * Consecutive values are joined by lines spread evenly across the width, with higher values nearer
 * the top.
 */
package com.solvotro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvotro.base.PageData;
import com.solvotro.base.RecordInfo;

import java.util.List;

/**
 * A line chart of the recent profits of a report (the records' names hold the profits); style 1
 * draws the K-line game's, style 2 the trading's.
 */
public class ReportView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List points;

	public ReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(3);
	}

	public final void setData(PageData data, int style) {
		points = data == null ? null : data.getItems();
		paint.setColor(style == 1 ? Color.RED : Color.BLUE);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Fewer than two points draws nothing, and a name that is not a number throws
		// NumberFormatException in the loop below.
		if (points == null || points.size() < 2) {
			return;
		}
		int n = points.size();
		double[] values = new double[n];
		// Starting min and max at 0 keeps zero inside the range. Values 2 and 4 on a 100 px view
		// give range 4, so y is 50 and 0, with zero at the bottom.
		double min = 0, max = 0;
		for (int i = 0; i < n; i++) {
			values[i] = Double.parseDouble(((RecordInfo) points.get(i)).getName());
			min = Math.min(min, values[i]);
			max = Math.max(max, values[i]);
		}
		float w = getWidth(), h = getHeight();
		// max equals min only when every value is 0; range 1 then draws a flat line at the top
		// instead of dividing by zero.
		double range = max == min ? 1 : max - min;
		for (int i = 1; i < n; i++) {
			canvas.drawLine(w * (i - 1) / (n - 1), (float) (h * (max - values[i - 1]) / range),
					w * i / (n - 1), (float) (h * (max - values[i]) / range), paint);
		}
	}
}
