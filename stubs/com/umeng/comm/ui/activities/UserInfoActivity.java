// Stand-in for the community SDK's com.umeng.comm.ui.activities.UserInfoActivity, a user's page (extras "user", "type_class"): UserProfilePresenter's view, the user's name and counts and a follow button.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.OnResultListener;
import com.umeng.comm.ui.mvpview.UserInfoView;
import com.umeng.comm.ui.presenter.user.UserProfilePresenter;

public class UserInfoActivity extends Activity implements UserInfoView, OnResultListener, View.OnClickListener {

	private UserProfilePresenter presenter;
	private TextView name, feeds, follows, fans;
	private Button follow;
	/** As the presenter last set the button. */
	private boolean followed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		name = text(page);
		feeds = text(page);
		follows = text(page);
		fans = text(page);
		follow = new Button(this);
		follow.setOnClickListener(this);
		page.addView(follow);
		setContentView(page);
		presenter = new UserProfilePresenter(this, this, (CommUser) getIntent().getParcelableExtra("user"));
		presenter.onCreate(savedInstanceState);
	}

	private TextView text(LinearLayout page) {
		TextView view = new TextView(this);
		page.addView(view);
		return view;
	}

	@Override
	protected void onDestroy() {
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		follow.setEnabled(false);
		if (followed) {
			presenter.unfollowUser(this);
		} else {
			presenter.followUser(this);
		}
	}

	/** The follow request is answered. */
	@Override
	public void onResult(int status) {
		follow.setEnabled(true);
	}

	@Override
	public void setupUserInfo(CommUser user) {
		name.setText(user.name);
	}

	@Override
	public void setToggleButtonStatus(boolean isShow) {
		followed = isShow;
		follow.setText(isShow ? "取消关注" : "关注");
	}

	@Override
	public void updateFollowTextView(int follerCount) {
		follows.setText("关注 " + follerCount);
	}

	@Override
	public void updateFansTextView(int fansCount) {
		fans.setText("粉丝 " + fansCount);
	}

	@Override
	public void updateFeedTextView(int feedCount) {
		feeds.setText("动态 " + feedCount);
	}
}
