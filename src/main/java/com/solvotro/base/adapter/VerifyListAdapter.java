/*
 * Lists circle members from AccountManager's verify list, dropping one entry at construction
 * depending on whether the current user owns the circle. Each row shows a nickname, weekly gold
 * and an avatar, and toggles its buttons by the member's verify state. On every bind the row's
 * CircleInfo goes to new ChallengeClickListener, FollowClickListener and InviteClickListener
 * instances. Avatars load through the supplied image loader.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderFriendsVerifyFingure;
import com.solvotro.service.Tool;

import java.util.List;

public final class VerifyListAdapter extends BaseAdapter {
	/**
	 * Member list shown by the adapter, after the constructor's single removal.
	 */
	List items;
	Context context;
	private int pendingIndex = 0;
	/**
	 * Latches true once a non-owner's own row has been bound, and stays true for later binds.
	 */
	private boolean pendingFound = false;
	Handler handler;
	/**
	 * For non-owners, holds the member of the row bound last.
	 */
	CircleInfo selectedItem = null;
	private UserInfo userInfo;
	private AccountManager friendManager;
	private ImageLoaderFriendsVerifyFingure imageLoader;

	public VerifyListAdapter(Context c, Handler h, ImageLoaderFriendsVerifyFingure i) {
		context = c;
		handler = h;
		userInfo = UserInfo.getInstance(context);
		friendManager = AccountManager.getInstance();
		// A copy of the manager's members, so the removal below leaves the circle's list whole.
		items = friendManager.getVerifyList();
		// The owner loses index 0 and anyone else loses index 1, so the list needs at least one or
		// two entries respectively, or remove throws IndexOutOfBoundsException.
		if (friendManager.getCircleOwnerId().equals(userInfo.getUserId())) {
			items.remove(0);
		} else {
			items.remove(1);
		}
		imageLoader = i;

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleInfo friendInfoEntity = null;
		ChatViewHolder holder;
		if (convertView == null) {
			holder = new ChatViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_verify_item, null);
			holder.nicknameText = (TextView)convertView.findViewById(R.id.set_persion_nickname);
			holder.weekGoldText = (TextView)convertView.findViewById(R.id.set_persion_week_gold);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.set_persion_pic);
			holder.inviteButton = (Button)convertView.findViewById(R.id.invite_friend_button);
			holder.challengeButton = (Button)convertView.findViewById(R.id.challenge_button);
			holder.rankHolderImage = (ImageView)convertView.findViewById(R.id.rank_holder);
			holder.verifyButton = (Button)convertView.findViewById(R.id.verify_button);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder)convertView.getTag();
		}

		// Only the circle owner gets the rank holder image made visible, so its click listener can
		// be reached only by the owner.
		if (userInfo.getUserId().equals(friendManager.getCircleOwnerId())) {
			holder.rankHolderImage.setVisibility(View.VISIBLE);
			friendInfoEntity = (CircleInfo)items.get(position);
		} else {
			if (pendingFound) {
				selectedItem = (CircleInfo)items.get(position);
			} else {
				selectedItem = (CircleInfo)items.get(position);
				if (userInfo.getUserId().equals(selectedItem.getUserId())) {
					selectedItem = (CircleInfo)items.get(position);
					pendingFound = true;
				}
			}
			friendInfoEntity = selectedItem;

			holder.rankHolderImage.setVisibility(View.GONE);
		}
		holder.nicknameText.setText(friendInfoEntity.getNickname());
		// A null or empty weekly gold value shows as 0 rather than leaving the label blank.
		if (friendInfoEntity.getWeekGold() != null && !"".equals(friendInfoEntity.getWeekGold())) {
			holder.weekGoldText.setText("周赢金币:" + friendInfoEntity.getWeekGold());
		} else {
			holder.weekGoldText.setText("周赢金币:0");
		}
		// State 1 shows verify and challenge; any other state swaps verify for invite, so
		// challenge is always visible.
		if (friendInfoEntity.getVerifyState() == 1) {
			holder.verifyButton.setVisibility(View.VISIBLE);
			holder.challengeButton.setVisibility(View.VISIBLE);
			holder.inviteButton.setVisibility(View.GONE);
		} else {
			holder.verifyButton.setVisibility(View.GONE);
			holder.challengeButton.setVisibility(View.VISIBLE);
			holder.inviteButton.setVisibility(View.VISIBLE);
		}
		Tool.initFigureMap();

		imageLoader.loadImage(friendInfoEntity, this, holder);
		// Listeners are replaced on every bind because recycled views would otherwise keep the
		// previous row's member and position.
		holder.challengeButton.setOnClickListener(new ChallengeClickListener(this, friendInfoEntity, position));
		holder.rankHolderImage.setOnClickListener(new FollowClickListener(this, friendInfoEntity));
		holder.verifyButton.setOnClickListener(new InviteClickListener(this, position, friendInfoEntity));
		return convertView;
	}

}
