/*
 * Ratio option showing a label and a bullet icon; setChecked swaps the icon and the label color
 * lists loaded in the constructor. The checked state is not stored, so callers such as selectRatio
 * have to uncheck the sibling options themselves.
 */
package com.solvotro.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ratio view
 */
public class CountSeletedView extends LinearLayout{
	private TextView label;
	private ImageView icon;
	private ColorStateList selectedColor, normalColor;
	public CountSeletedView(Context context) {
		this(context, null);
	}
	public CountSeletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sse_seletedcount, this, true);
		label = (TextView) findViewById(R.id.tv_sse_seletedcount_label);
		icon = (ImageView)findViewById(R.id.iv_seletedcount_icon);

		Resources resource = context.getResources();
		this.selectedColor = resource.getColorStateList(R.color.light_orange);
		this.normalColor = resource.getColorStateList(R.color.light_slategrey);
	}
	public final void setLabel(String title){
		label.setText(title);
	}
	/**
	 * Only changes appearance. No click handling or state lives here.
	 */
	public final void setChecked(boolean isSelected){
		if(isSelected){
			icon.setImageResource(R.drawable.sse_bullet_blue);
			label.setTextColor(selectedColor);
		}else{
			icon.setImageResource(R.drawable.sse_bullet_white);
			label.setTextColor(normalColor);
		}
	}
}
