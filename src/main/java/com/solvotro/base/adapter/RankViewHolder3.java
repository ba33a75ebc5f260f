/*
 * Holds the badge, avatar and two text views of one ranking row.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RankViewHolder3 {
	public ImageView badge;
	ImageView avatar;
	TextView nameText;
	TextView infoText;
}
