/*
 * Renders RankUser rows either as a ranking (type 1) or as the subscribed list (type 2), both
 * drawn from one SubscribeList. Each row shows a rank badge or number, an avatar, a name, a yield
 * rate and an action button whose tag records what a tap should do. SubscribeClickListener reads
 * that tag and the shared source to decide which handler message to send. The avatar is passed to
 * the image loader along with this adapter and the row's holder.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.base.R;
import com.solvotro.base.RankUser;
import com.solvotro.service.ImageLoaderRankFingure;

import java.util.List;

public final class SubscribeAdapter extends BaseAdapter {
	Context context;
	com.solvotro.base.SubscribeList source;
	List items;

	// receives click messages
	Handler handler;
	private int state = 0;
	// list type: 1--rank list; 2--subscribed list
	private int type;
	
	private ImageLoaderRankFingure imageLoader;
	
	private com.solvotro.base.UserInfo session;

	public SubscribeAdapter(Context context, com.solvotro.base.SubscribeList source, Handler handler, int type,
			ImageLoaderRankFingure imageLoader) {
		super();
		this.context = context;
		this.handler = handler;
		// Type 2 reads the subscribed list and type 1 the rank list; no other type assigns items.
		if (type == 2) {
			items = source.getSubscribedList();
		} else if (type == 1) {
			items = source.getRankList();
		}
		this.source = source;
		this.type = type;
		
		// The session supplies the current user's id, which getView uses to hide the action button
		// on that user's own row.
		session = com.solvotro.base.UserInfo.getInstance(context);

		Resources resource = context.getResources();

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
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {		
		SubscribeViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new SubscribeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.subscribeitem2, null);
			// bind view in layout to holder
			
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rankIconImageView);
			holder.rankText = (TextView) convertView.findViewById(R.id.rankNumberTextView);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatarImageView);
			holder.nameText = (TextView) convertView.findViewById(R.id.relNameTextView);
			holder.actionButton = (TextView) convertView.findViewById(R.id.subscribeTextView);
			holder.changeText = (TextView) convertView.findViewById(R.id.changeTextView);

			convertView.setTag(holder);
		} else {
			holder = (SubscribeViewHolder) convertView.getTag();
		}

		RankUser item = (RankUser) items.get(position);

		// The loader receives the item together with this adapter and the row's holder.
		imageLoader.loadImage(item, this, holder);
		
		// Subscribe rank
		if ("1".equals(item.getRank())) {
			// Ranks "1", "2" and "3" replace the number text with a rank image; "0" shows "--",
			// and any other value shows the rank text itself.
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.rank_number_1);
			holder.rankText.setVisibility(View.GONE);			
		} else if ("2".equals(item.getRank())) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.rank_number_2);
			holder.rankText.setVisibility(View.GONE);			
		} else if ("3".equals(item.getRank())) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.rank_number_3);
			holder.rankText.setVisibility(View.GONE);			
		} else if ("0".equals(item.getRank())) {
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("--");
		} else {
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText(item.getRank());
		}
		
		int rank = Integer.valueOf(item.getRank());
		// Ranks of two or more digits, such as 12, get text size 18.
		if (rank > 9) {
			holder.rankText.setTextSize(18);
		}
		
		holder.nameText.setText(item.getName());

		// Yield rate is a fraction: "0.0567" is multiplied to 5.67 before rounding and shown with
		// a percent sign.
		holder.changeText.setText(com.common.util.DateFormatter.round(Double
				.valueOf(item.getYieldRate()) * 100)
				+ "%");

		// 是否是取消订阅按钮
		if (type == 2) {
			// On the subscribed list every row offers unsubscribe (退订), tagged "cancel".
			holder.actionButton.setText("退订");
			holder.actionButton.setTag("cancel");
		} else {
			// 是否已经订阅
			if (1 == item.getSubscribeState()) {
				// Already subscribed users get the quit background, the label +已订阅 and the tag
				// "nuused", which the click listener ignores. Others get +订阅 and the tag
				// "subscribe".
				holder.actionButton.setBackgroundResource(R.drawable.quit_button_background);
				holder.actionButton.setText("+已订阅");
				holder.actionButton.setTag("nuused");
			} else {
				holder.actionButton.setBackgroundResource(R.drawable.join_button_background);
				holder.actionButton.setText("+订阅");
				holder.actionButton.setTag("subscribe");
			}
		}
		
		// Do not show button for current user.
		if (session.getUserId().equals(item.getUserId())) {
			holder.actionButton.setVisibility(View.GONE);
		} else {
			holder.actionButton.setVisibility(View.VISIBLE);
		}

		// The listener is rebuilt on each bind so it holds this row's current position and holder.
		holder.actionButton.setOnClickListener(new SubscribeClickListener(this,
				holder, position));

		return convertView;
	}
}
