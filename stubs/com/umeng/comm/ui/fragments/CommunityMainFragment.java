// Stand-in for the community SDK's com.umeng.comm.ui.fragments.CommunityMainFragment, the community's page: a row of recommended users that RecommendUsersPresenter fills, over the community's feeds, which open through FeedActionPresenter.
package com.umeng.comm.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.mvpview.DataSourceView;
import com.umeng.comm.ui.presenter.user.FeedActionPresenter;
import com.umeng.comm.ui.presenter.user.RecommendUsersPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityMainFragment extends Fragment implements DataSourceView {

	private int backButtonVisibility = View.VISIBLE;
	private final FeedActionPresenter feedPresenter = new FeedActionPresenter();
	private RecommendUsersPresenter usersPresenter;
	/** The recommended users, in the order the row shows them. */
	private final List<CommUser> users = new ArrayList<CommUser>();
	private LinearLayout usersRow;

	/** May be called before the view is made. */
	public void setBackButtonVisibility(int visibility) {
		backButtonVisibility = visibility;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ImageButton back = new ImageButton(context);
		back.setVisibility(backButtonVisibility);
		root.addView(back);
		usersRow = new LinearLayout(context);
		root.addView(usersRow);
		final LinearLayout feeds = new LinearLayout(context);
		feeds.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(feeds);
		root.addView(scroll);
		// The follow toggles need a signed-in user, so the page signs in first.
		CommonUtils.checkLoginAndFireCallback(context, new SimpleFetchListener<LoginResponse>() {
			@Override
			public void onComplete(LoginResponse response) {
			}
		});
		feedPresenter.onAttach(context);
		// A topic with no id: the whole community's active users.
		usersPresenter = new RecommendUsersPresenter(this, new Topic());
		usersPresenter.onAttach(context);
		CommunityFactory.getCommSDK(context).fetchFeeds(new SimpleFetchListener<List<FeedItem>>() {
			@Override
			public void onComplete(List<FeedItem> response) {
				for (int i = 0; i < response.size(); i++) {
					feeds.addView(feedRow(response.get(i), i));
				}
			}
		});
		return root;
	}

	@Override
	public void onDestroyView() {
		usersPresenter.onDetach();
		super.onDestroyView();
	}

	/** The author (a tap opens the author's page) over the text (a tap opens the feed, a long press its actions). */
	private View feedRow(final FeedItem feed, final int position) {
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(16, 16, 16, 16);
		TextView author = new TextView(getActivity());
		author.setText(feed.creator.name);
		author.setTypeface(Typeface.DEFAULT_BOLD);
		author.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				feedPresenter.checkLoginAndOpenUser(feed.creator, null);
			}
		});
		TextView text = new TextView(getActivity());
		text.setText(feed.text);
		row.addView(author);
		row.addView(text);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				feedPresenter.openFeed2(feed);
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				feedPresenter.showActions(Arrays.asList("举报"), position);
				return true;
			}
		});
		return row;
	}

	@Override
	public List getBindDataSource() {
		return users;
	}

	/** Each user's name and a toggle that follows or unfollows the user. */
	@Override
	public void notifyDataSetChanged() {
		usersRow.removeAllViews();
		for (final CommUser user : users) {
			TextView name = new TextView(getActivity());
			name.setText(user.name);
			final ToggleButton follow = new ToggleButton(getActivity());
			follow.setTextOn("已关注");
			follow.setTextOff("关注");
			DatabaseAPI.getInstance().getFollowDBAPI().isFollowed(user.id, new SimpleFetchListener<List<CommUser>>() {
				@Override
				public void onComplete(List<CommUser> found) {
					follow.setChecked(!found.isEmpty());
				}
			});
			follow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// the toggle has flipped already: checked asks to follow
					if (follow.isChecked()) {
						usersPresenter.followUser(user, follow);
					} else {
						usersPresenter.unfollowUser(user, follow);
					}
				}
			});
			usersRow.addView(name);
			usersRow.addView(follow);
		}
	}

	@Override
	public void hideEmptyView() {
	}

	@Override
	public void showEmptyView() {
	}

	@Override
	public void onRefreshStart() {
	}

	@Override
	public void onRefreshEnd() {
	}
}
