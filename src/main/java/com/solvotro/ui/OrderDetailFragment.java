/*
 * Shows one MessageItem's title, detail text and formatted time. setOrder must be called before
 * onCreateView, the only place the item is copied into the views. With no item set, the views keep
 * their layout defaults.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotro.base.MessageItem;
import com.solvotro.service.Tool;

/**
 * 消息详情的UI
 *
 */
public final class OrderDetailFragment extends Fragment {
	private View rootView;
	private MessageItem orderInfo;
	private TextView timeView, titleView, detailView;
	private Context context;

	public final void setOrder(MessageItem order) {
		orderInfo = order;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_detail,
				container, false);
		titleView = (TextView) rootView.findViewById(R.id.title);
		timeView = (TextView) rootView.findViewById(R.id.time);
		detailView = (TextView) rootView.findViewById(R.id.content);
		context = getActivity();
		if (orderInfo != null) {
			titleView.setText(orderInfo.getTitle());
			// Each '|' becomes a line break, so a detail of "a|b" displays as two lines.
			detailView.setText(orderInfo.getDetail().replace("|", "\n"));
			timeView.setText(Tool.formatTime(orderInfo.getTime()));
		}

		return rootView;
	}
}
