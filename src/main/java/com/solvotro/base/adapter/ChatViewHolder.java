/*
 * Holds the widgets of one row so an adapter can refill a recycled view without new lookups; only
 * avatarView and pictureView are public.
 */
package com.solvotro.base.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChatViewHolder {
	public ImageView avatarView;
	TextView nameText;
	TextView contentText;
	Button voiceButton;
	Button giftButton;
	Button replyButton;
	public ImageView pictureView;
	TextView nicknameText;
	TextView weekGoldText;
	Button inviteButton;
	Button challengeButton;
	Button verifyButton;
	ImageView rankHolderImage;
}
