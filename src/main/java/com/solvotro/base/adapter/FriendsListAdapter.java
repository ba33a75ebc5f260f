/*
 * Backs a friend list. Each row shows a name, a score formatted according to the mode, and an
 * avatar image chosen by comparing the friend's steps with their target. The state passed in both
 * helps pick that image and, through FriendClickListener, decides whether an avatar click reports
 * the friend to the handler. The image loader is handed each friend and holder at bind time, and
 * rows reuse a FriendViewHolder from the tag.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.FriendInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderFriendsFingure;

import java.util.List;

public final class FriendsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private so FriendClickListener can send its message here.
	 */
	Handler handler;
	private List items;
	/**
	 * Score display mode, read on every bind.
	 */
	private int mode;
	private Drawable midDrawable;
	private Drawable highDrawable;
	private Drawable lowDrawable;
	/**
	 * Read by FriendClickListener; only 0 lets avatar clicks through.
	 */
	int state;
	private ImageLoaderFriendsFingure imageLoader;
	private UserInfo userSettings;

	public FriendsListAdapter(Context context, int state, List items,
			int status, Handler handler, ImageLoaderFriendsFingure imageLoader) {
		this.context = context;
		this.handler = handler;
		this.items = items;
		mode = status;
		this.state = state;
		userSettings = UserInfo.getInstance(context);
		Resources res = context.getResources();
		// The three level images are loaded once here and shared by every row.
		highDrawable = res.getDrawable(R.drawable.level_high);
		midDrawable = res.getDrawable(R.drawable.level_mid);
		lowDrawable = res.getDrawable(R.drawable.level_low);
		this.imageLoader = imageLoader;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		FriendViewHolder holder;
		if (convertView == null) {
			holder = new FriendViewHolder();
			itemView = LayoutInflater.from(context).inflate(R.layout.friend_rank_item, null);
			holder.avatar = ((ImageView) itemView.findViewById(R.id.friends_join));
			holder.infoText = ((TextView) itemView.findViewById(R.id.profit_title));
			holder.badge = ((ImageView) itemView.findViewById(R.id.figure));
			holder.nameText = ((TextView) itemView.findViewById(R.id.name));
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (FriendViewHolder) itemView.getTag();
		}
		FriendInfo friend = (FriendInfo) items.get(position);
		holder.nameText.setText(friend.getName());
		// Modes 1 and 3 show the score text unchanged. Mode 2 parses it as a double: for example,
		// "0.875" gives 87.5, which is cut to 87 and shown as "87%"; a non-numeric score throws
		// NumberFormatException. Other modes leave the text from the row's last use.
		if (mode == 1) {
			holder.infoText.setText(friend.getScore());
		} else if (mode == 2) {
			// The score is a fraction shown as a percentage
			holder.infoText.setText((new StringBuilder(String
					.valueOf((int) (Double.valueOf(friend.getScore()).doubleValue() * 100D))))
					.append("%").toString());
		} else if (mode == 3) {
			holder.infoText.setText(friend.getScore());
		}
		int steps;
		int targetSteps;
		steps = friend.getSteps();
		targetSteps = friend.getTargetSteps();
		// When state is 0 or steps are at most the target, the image is low if steps are at most
		// the target and high otherwise. Only a nonzero state with steps over the target gets mid.
		// For example, 12000 steps against a target of 10000 gives high with state 0 and mid with
		// state 1.
		if (state == 0 || steps <= targetSteps) {
			if (steps <= targetSteps) {
				holder.avatar.setImageDrawable(lowDrawable);
			} else if (steps > targetSteps) {
				holder.avatar.setImageDrawable(highDrawable);
			}
		} else {
			holder.avatar.setImageDrawable(midDrawable);
		}
		// A new listener replaces the one from the row's previous friend.
		holder.avatar.setOnClickListener(new FriendClickListener(this, friend));
		imageLoader.loadImage(friend, this, holder);
		return itemView;
	}
}
