/*
 * Only the two image views are public; the other views and the isMyMessage flag are
 * package-private, so only code in this package can reach them.
 */
package com.solvotro.base.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row, looked up once per inflated row.
 */
public final class MessageViewHolder {
	public ImageView avatarView;
	public ImageView pictureView;
	ImageView giftButton;
	RelativeLayout nameContainer;
	LinearLayout contentContainer;
	TextView nameText;
	TextView verifyText;
	TextView contentText;
	TextView voiceLengthText;
	boolean isMyMessage;
}
