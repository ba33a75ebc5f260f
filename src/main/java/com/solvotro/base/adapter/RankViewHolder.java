/*
 * Keeps a rank row's widgets so RankAdapter can refill recycled views without lookups.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RankViewHolder {
	ImageView rankIcon;
	TextView rankText;
	public ImageView avatarView;
	TextView nameView;
	TextView titleView;
	TextView valueView;
}
