/*
 * Builds its five children in code, in the fixed order icon, title, description, value and right
 * image. Each setter writes one child, and several setters alias the same child, so the last call
 * wins. A row is clickable unless setReadOnly is called.
 */
package com.solvotro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the settings and menu screens: icon, title, description, value and a right image (the
 * arrow or selection indicator).
 */
public class ItemView extends LinearLayout {
	private final ImageView iconView, rightView;
	private final TextView titleView, descriptionView, valueView;
	private int style;

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconView = new ImageView(context);
		titleView = new TextView(context);
		descriptionView = new TextView(context);
		valueView = new TextView(context);
		rightView = new ImageView(context);
		addView(iconView);
		addView(titleView);
		addView(descriptionView);
		addView(valueView);
		addView(rightView);
		setClickable(true);
	}

	public final void setTitle(int res) {
		titleView.setText(res);
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Same as setTitle(int): a label is only the title text.
	 */
	public final void setLabel(int res) {
		titleView.setText(res);
	}

	/** Shows a drawable as the icon; a string resource is shown as the row's title instead. */
	public final void setIcon(int res) {
		// getResourceTypeName throws Resources.NotFoundException for an id that is not a resource,
		// so res must be a real resource id.
		if ("string".equals(getResources().getResourceTypeName(res))) {
			titleView.setText(res);
		} else {
			iconView.setImageResource(res);
		}
	}

	public final void setImageBitmap(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
	}

	public final void setImageDrawable(Drawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public final void setDescription(String description) {
		descriptionView.setText(description);
	}

	public final void setValue(String value) {
		valueView.setText(value);
	}

	public final void showValue() {
		valueView.setVisibility(View.VISIBLE);
	}

	public final void setRightImage(int res) {
		rightView.setImageResource(res);
	}

	/**
	 * Writes the same view as setRightImage; the two differ only in name.
	 */
	public final void setIndicator(int res) {
		rightView.setImageResource(res);
	}

	public final void showArrow() {
		rightView.setVisibility(View.VISIBLE);
	}

	public final void hideArrow() {
		rightView.setVisibility(View.GONE);
	}

	public final void setReadOnly() {
		setClickable(false);
	}

	/** Style 1 is a section head (a bold title); applyStyle shows it. */
	public final void setStyle(int style) {
		this.style = style;
	}

	/**
	 * Any style other than 1, including the unset default 0, gives a normal title. Calling this
	 * again after setStyle is what updates the title.
	 */
	public final void applyStyle() {
		titleView.setTypeface(null, style == 1 ? Typeface.BOLD : Typeface.NORMAL);
	}

	/** Clears what an earlier use of the row showed. */
	public final void reset() {
		// Clears only the icon and the three texts; the right image, visibilities, style and
		// clickability stay as the last use left them.
		iconView.setImageDrawable(null);
		titleView.setText("");
		descriptionView.setText("");
		valueView.setText("");
	}
}
