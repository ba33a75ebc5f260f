/*
 * Caches the avatar, name, yield, action button and rank views of one subscribe row.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SubscribeViewHolder {
	public ImageView avatar;
	TextView nameText;
	TextView changeText;
	TextView actionButton;
	ImageView rankIcon;
	TextView rankText;
}
