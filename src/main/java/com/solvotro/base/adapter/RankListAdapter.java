/*
 * Backs a ranking list of friends laid out like FriendsListAdapter rows: a name, the raw score, an
 * avatar image chosen from steps versus target, and an avatar click handled by RankClickListener.
 * Where FriendsListAdapter uses a state passed in, this adapter reads getIsInGroup from the user
 * settings on each bind, so a change there shows up the next time a row is bound. Rows reuse a
 * RankViewHolder3 from the tag, and the image loader is given each friend and holder.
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
import com.solvotro.service.ImageLoaderFriendsRank;

import java.util.List;

public final class RankListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so RankClickListener can post to it.
	 */
	Handler handler;
	private List items;
	private Drawable midDrawable;
	private Drawable highDrawable;
	private Drawable lowDrawable;
	private ImageLoaderFriendsRank imageLoader;
	/**
	 * Shared with RankClickListener, which checks the same flag at click time.
	 */
	UserInfo userSettings;

	public RankListAdapter(Context context, List items, Handler handler, ImageLoaderFriendsRank imageLoader) {
		this.context = context;
		this.handler = handler;
		this.items = items;
		userSettings = UserInfo.getInstance(context);
		Resources res = context.getResources();
		// Loaded once and shared by all rows.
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
		RankViewHolder3 holder;
		if (convertView == null) {
			holder = new RankViewHolder3();
			itemView = LayoutInflater.from(context).inflate(
					R.layout.friend_rank_item, null);
			holder.avatar = ((ImageView) itemView.findViewById(R.id.friends_join));
			holder.infoText = ((TextView) itemView.findViewById(R.id.profit_title));
			holder.badge = ((ImageView) itemView.findViewById(R.id.figure));
			holder.nameText = ((TextView) itemView.findViewById(R.id.name));
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (RankViewHolder3) itemView.getTag();
		}
		FriendInfo friend = (FriendInfo) items.get(position);
		holder.nameText.setText(friend.getName());
		holder.infoText.setText(friend.getScore());
		int steps;
		int targetSteps;
		steps = friend.getSteps();
		targetSteps = friend.getTargetSteps();
		// The image is low when steps are at most the target. Over the target, it is high if
		// getIsInGroup is 0 and mid otherwise. For example, 8000 steps against a target of 10000
		// is low whatever the flag.
		if (userSettings.getIsInGroup() == 0 || steps <= targetSteps) {
			if (steps <= targetSteps) {
				holder.avatar.setImageDrawable(lowDrawable);
			} else if (steps > targetSteps) {
				holder.avatar.setImageDrawable(highDrawable);
			}
		} else {
			holder.avatar.setImageDrawable(midDrawable);
		}
		// Rebinding sets a fresh listener for this row's friend.
		holder.avatar.setOnClickListener(new RankClickListener(this, friend));
		imageLoader.loadImage(friend, this, holder);
		return itemView;
	}
}
