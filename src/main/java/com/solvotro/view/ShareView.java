/*
 * A vertical LinearLayout with an ImageView above a TextView, each filled by its own setter.
 */
package com.solvotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * K线形态图标及其名称
 */
public class ShareView extends LinearLayout {
	private final ImageView icon;
	private final TextView label;

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		icon = new ImageView(context);
		label = new TextView(context);
		addView(icon);
		addView(label);
	}

	/**
	 * Takes a drawable resource id and passes it straight to the ImageView.
	 */
	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}

	public void setLabel(String text) {
		label.setText(text);
	}
}
