/*
 * Holds the icon and four text views of one reward row; the status text also acts as its button.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RewardViewHolder {
	public ImageView icon;
	public TextView nameText;
	public TextView statusText;
	public TextView scoreText;
	public TextView titleText;
}
