/*
 * A load starts from a tap on the footer or from a downward drag of over 150 px released while the
 * first row is visible. onLoad shows the loading text and calls the listener; the caller's
 * stopRefresh restores the prompt.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its RefreshListener for more rows when it is pulled down from its top or when
 * its footer is tapped.
 */
public class XListView extends ListView {
	private RefreshListener listener;
	private TextView footer;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the "load more" footer. */
	public void setup() {
		// setup must run before onLoad or stopRefresh, and setRefreshListener before any load, or
		// those methods reach a null field.
		footer = new TextView(getContext());
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("点击加载更多");
		footer.setOnClickListener(new RefreshClickListener(this));
		addFooterView(footer);
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void onLoad() {
		footer.setText("加载中...");
		listener.onLoad();
	}

	/** Ends a load: the footer asks again. */
	public void stopRefresh() {
		footer.setText("点击加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > 150) {
			onLoad();
		}
		// The event still goes to ListView, so the drag scrolls and rows take taps as usual.
		return super.onTouchEvent(ev);
	}
}
