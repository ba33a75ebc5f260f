/*
 * Shows the user's friend-circle page. onCreateView inflates the layout, binds the header views
 * and starts GroupRankThread; FriendCircleHandler receives the results and writes them back into
 * this fragment's package-visible fields and views. onClick handles taps on search, create and the
 * user's own circle. showSection asks the hosting AccountHost activity to open a community page,
 * with a title chosen per index. circleInfo stays null until the handler receives a non-null
 * result, and setUserVisibleHint reloads the data each time the page becomes visible.
 */
package com.solvotro.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fragment.callback.AccountHost;
import com.solvotro.R;
import com.solvotro.activity.WelcomeActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.base.FriendInfo;
import com.solvotro.base.GroupStatus;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RankListAdapter2;
import com.solvotro.service.ImageLoaderFriendsFingure;
import com.solvotro.service.Tool;
import com.solvotro.task.CreateGroupChecker;
import com.solvotro.task.GroupRankThread;
import com.solvotro.view.ItemView;

public final class FriendCircleFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private ItemView titleView;
	LinearLayout emptyLayout;
	LinearLayout contentLayout;
	private LinearLayout searchLayout;
	private LinearLayout createLayout;
	ListView listView;
	ImageView avatarImage;
	TextView nameText;
	TextView statusText;
	ImageView redDotImage;
	RelativeLayout popupLayout;
	View dialogView;
	View circleDialogView;
	Context context;
	Drawable onIcon;
	Drawable offIcon;
	UserInfo user;
	/**
	 * Set by FriendCircleHandler from each result; getIsInGroup is positive in a circle, zero with
	 * none, negative while an application is pending.
	 */
	RankDataSource circleInfo;
	GroupStatus joinCondition;
	AccountManager circleManager;
	FriendInfo applyInfo;
	ImageLoaderFriendsFingure imageLoader;
	Handler handler;
	RankListAdapter2 listAdapter;
	/**
	 * Starts from WelcomeActivity.firstRunFlag; the handler shows the red dot only while this is
	 * true, and tapping the user's circle sets it false.
	 */
	Boolean redDotEnabled;

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.circle_search_uz:
			showSection(4);
			break;
		case R.id.create_group_uz:
			// Tool.isFastDoubleClick filters a rapid second tap, so a quick double tap starts only
			// one CreateGroupChecker thread.
			if (!Tool.isFastDoubleClick()) {
				CreateGroupChecker groupChecker = new CreateGroupChecker(
						context, handler);
				groupChecker.start();
			}
			break;
		case R.id.my_group_rl_uz:
			// The red dot is cleared before the double-click check, so even a filtered tap hides
			// it.
			redDotEnabled = false;
			redDotImage.setVisibility(View.GONE);
			if (!Tool.isFastDoubleClick()) {
				// Only a positive value opens the circle page (index 5); a pending or absent
				// membership makes the tap do nothing more.
				if (circleInfo.getIsInGroup() > 0) {
					showSection(5);
				}
			}
			break;
		default:
			break;
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.friend_circle_fragment_uz, parent, false);
		this.dialogView = inflater.inflate(R.layout.join_group_layout, parent,
				false);
		this.circleDialogView = inflater.inflate(R.layout.circle_dialog_uz,
				parent, false);
		Resources resources = getResources();
		this.offIcon = resources.getDrawable(R.drawable.item_status_off);
		this.onIcon = resources.getDrawable(R.drawable.item_status_on);
		this.redDotEnabled = WelcomeActivity.firstRunFlag;
		// The handler must exist before any loader thread starts, because loadCircles at the end
		// passes it to GroupRankThread.
		this.handler = new FriendCircleHandler(this);
		this.listView = ((ListView) this.rootView.findViewById(R.id.circle_list));
		this.titleView = ((ItemView) this.rootView.findViewById(R.id.circle_title));
		this.emptyLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.empty_layout));
		this.contentLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.my_group_rl_uz));
		this.searchLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.circle_search_uz));
		this.createLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.create_group_uz));
		this.avatarImage = ((ImageView) this.rootView
				.findViewById(R.id.my_group_figure_uz));
		this.nameText = ((TextView) this.rootView
				.findViewById(R.id.my_group_name_uz));
		this.statusText = ((TextView) this.rootView
				.findViewById(R.id.group_position));
		this.redDotImage = ((ImageView) this.rootView
				.findViewById(R.id.group_notify_remind_uz));
		this.popupLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.container));
		this.context = getActivity();
		Tool.initFigureMap();
		this.user = UserInfo.getInstance(getActivity());
		this.titleView.setTitle("我的好友圈");
		this.titleView.setStyle(1);
		this.titleView.applyStyle();
		this.imageLoader = new ImageLoaderFriendsFingure();
		this.searchLayout.setOnClickListener(this);
		this.createLayout.setOnClickListener(this);
		this.contentLayout.setOnClickListener(this);
		// Runs last, so the views that the handler fills are already bound when results arrive.
		loadCircles();
		return this.rootView;
	}

	public final void loadCircles() {
		new GroupRankThread(this.context, this.handler).start();
	}

	/**
	 * Each time the page becomes visible, the circle data is fetched again and the shared
	 * AccountManager instance is refreshed.
	 */
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadCircles();
			this.circleManager = AccountManager.getInstance();
			this.circleManager.refresh();
		}
	}
	
	final void showSection(int index) {
		// Does nothing unless the hosting activity implements AccountHost.
		if (getActivity() instanceof AccountHost) {
			AccountHost host = (AccountHost) getActivity();
			String global = "";
			switch (index) {
			case 1:
				global = "日赢金币榜";
				break;
			case 2:
				global = "周盈利率榜";
				break;
			case 3:
				global = "月红包榜";
				break;
			case 4:
				global = "搜索朋友圈";
				break;
			case 5:
				// For index 5, a null or empty group name falls back to the user's name plus the
				// "的圈子" suffix, e.g. user name X gives "X的圈子".
				global = (circleInfo.getGroupName() == null || "".equals(circleInfo.getGroupName())) ? this.user
						.getUserName() + "的圈子"
						: circleInfo.getGroupName();
				break;
			default:
				global = "";
				break;
			}
			host.openCommunity(index, global);
		}
	}
}
