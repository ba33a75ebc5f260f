package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.RewardInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

import java.util.List;

/**
 * Lists rewards with one extra leading row for the user's login-days reward, so item positions are
 * shifted by one.
 */
public final class RewardListAdapter extends BaseAdapter {
	Context context;
	private List items;
	Handler handler;
	/**
	 * Set while binding row 0 and read by its click listener, so it holds the index from the
	 * latest bind.
	 */
	int rewardIndex;
	private UserInfo userSettings;

	public RewardListAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		userSettings = UserInfo.getInstance(this.context);
	}

	/**
	 * Flag 1 and 2 show fixed labels, 3 shows progress as "progress/total", 0 hides the status.
	 */
	private void bindReward(RewardViewHolder v, RewardInfo r, int flag) {
		switch (flag) {
		case 1:
			v.statusText.setVisibility(View.VISIBLE);
			v.statusText.setBackground(context.getResources().getDrawable(R.drawable.reward_btn_claim));
			v.statusText.setText(R.string.no_receive);
			break;
		case 2:
			v.statusText.setVisibility(View.VISIBLE);
			v.statusText.setBackground(context.getResources().getDrawable(R.drawable.reward_btn_done));
			v.statusText.setText(R.string.receive);
			break;
		case 3:
			v.statusText.setVisibility(View.VISIBLE);
			v.statusText.setBackground(context.getResources().getDrawable(R.drawable.reward_btn_progress));
			v.statusText.setText(new StringBuilder().append(r.getProgress()).append("/")
					.append(r.getTotal()).toString());
			break;
		case 0:
			v.statusText.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public final int getCount() {
		// one row per reward after the login-days reward row
		return items.size() + 1;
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
		View view;
		RewardViewHolder holder;
		if (convertView == null) {
			holder = new RewardViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.reward_item, null);
			holder.icon = ((ImageView) view.findViewById(R.id.task_image));
			holder.titleText = ((TextView) view.findViewById(R.id.content));
			holder.nameText = ((TextView) view.findViewById(R.id.task_title));
			holder.scoreText = ((TextView) view
					.findViewById(R.id.task_gold));
			holder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.reward_level_icon));
			holder.statusText = ((TextView) view.findViewById(R.id.button));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RewardViewHolder) view.getTag();
		}

		// The first row shows the reward of the user's own login day
		if (position == 0) {
			String[] avartarRewards;
			holder.titleText.setText(R.string.sign_in_context);
			holder.nameText.setText(R.string.sign_title);
			// The login gift list holds comma-separated reward amounts, one per login day 1 to 7.
			avartarRewards = userSettings.getLoginGiftList().split(
					",");
			rewardIndex = userSettings.getLoginDays();
			// Out-of-range days fall back to day 7; days past the last amount use the last amount.
			if (rewardIndex < 1 || rewardIndex > 7) {
				rewardIndex = 7;
			}
			if (rewardIndex > avartarRewards.length) {
				rewardIndex = avartarRewards.length;
			}
			holder.scoreText.setText((new StringBuilder()).append("+")
					.append(avartarRewards[rewardIndex - 1]).toString());
			holder.scoreText.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.VISIBLE);
			// Only when RewardGold is 1 can the login-days reward be claimed by a click.
			if (DataApplication.RewardGold == 1) {
				holder.statusText.setBackground(context.getResources()
						.getDrawable(R.drawable.reward_btn_claim));
				holder.statusText.setText(R.string.no_receive);
				holder.statusText
						.setOnClickListener(new RewardClickListener(this, avartarRewards));
			} else {
				holder.statusText.setBackground(context.getResources()
						.getDrawable(R.drawable.reward_btn_done));
				holder.statusText.setText(R.string.receive);
				holder.statusText.setOnClickListener(null);
			}
		} else {
			// Position 0 is the login-days row, so position n shows reward n-1.
			RewardInfo r = (RewardInfo) items.get(position - 1);
			holder.titleText.setText(Tool.ToDBC(r.getTitle()));
			// a recycled login-days row drops its name and amount
			holder.nameText.setText("");
			holder.scoreText.setText("");
			// Status 2 hides the label, status 1 shows a claim state, and others show progress
			// unless the total is zero.
			if (2 == r.getStatus()) {
				bindReward(holder, r, 0);
			} else if (1 == r.getStatus()) {
				if (1 == r.getReceiveStatus()) {
					bindReward(holder, r, 2);
				} else {
					bindReward(holder, r, 1);
				}
			} else if (r.getTotal() == 0) {
				bindReward(holder, r, 0);
			} else {
				bindReward(holder, r, 3);
			}
			// Only status 1 with receive status 2 gets a click handler; other rows have it cleared.
			if (1 == r.getStatus() && 2 == r.getReceiveStatus()) {
				holder.statusText
						.setOnClickListener(new MessageSendListener(this, r));
			} else {
				holder.statusText.setOnClickListener(null);
			}
		}
		return view;
	}
}
