package com.solvotro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.mvpview.DataSourceView;
import com.umeng.comm.ui.mvpview.UserInfoView;
import com.umeng.comm.ui.presenter.user.FeedActionPresenter;
import com.umeng.comm.ui.presenter.user.RecommendUsersPresenter;
import com.umeng.comm.ui.presenter.user.UserProfilePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The community SDK's presenters, through the SDK stand-in, handing their results to their views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresentersTest {

	private Activity activity;
	/** What the views were told, in order. */
	private final List<String> shown = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		CommConfig.getConfig().loginedUser = user("me");
	}

	private static CommUser user(String id) {
		CommUser user = new CommUser();
		user.id = id;
		user.name = "Trader" + id;
		return user;
	}

	private static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void profileFollowAndUnfollow() {
		UserInfoView view = new UserInfoView() {
			public void setupUserInfo(CommUser u) {
				shown.add("user " + u.id);
			}

			public void setToggleButtonStatus(boolean followed) {
				shown.add("followed " + followed);
			}

			public void updateFollowTextView(int n) {
			}

			public void updateFansTextView(int n) {
			}

			public void updateFeedTextView(int n) {
			}
		};
		UserProfilePresenter presenter = new UserProfilePresenter(activity, view, user("p1"));
		presenter.onCreate(null);
		assertTrue(shown.contains("followed false"));
		assertTrue(shown.contains("user p1"));

		final List<Integer> results = new ArrayList<Integer>();
		shown.clear();
		presenter.followUser(status -> results.add(status));
		assertEquals("关注成功", toast());
		presenter.followUser(status -> results.add(status));
		assertEquals("已关注该用户", toast());
		presenter.unfollowUser(status -> results.add(status));
		assertEquals("已取消关注", toast());
		assertEquals("[followed true, followed true, followed false]", shown.toString());
		assertEquals(3, results.size());
	}

	@Test
	public void recommendedUsers() {
		final List<Object> source = new ArrayList<Object>();
		DataSourceView view = new DataSourceView() {
			public List getBindDataSource() {
				return source;
			}

			public void notifyDataSetChanged() {
				shown.add("changed");
			}

			public void hideEmptyView() {
			}

			public void showEmptyView() {
			}

			public void onRefreshStart() {
			}

			public void onRefreshEnd() {
				shown.add("end");
			}
		};
		Topic topic = new Topic();
		topic.id = "t1";
		RecommendUsersPresenter presenter = new RecommendUsersPresenter(view, topic);
		presenter.onAttach(activity);
		// the stand-in knows no other user
		assertEquals("暂无推荐用户", toast());
		assertTrue(source.isEmpty());

		ToggleButton button = new ToggleButton(activity);
		presenter.followUser(user("r1"), button);
		assertEquals("关注成功", toast());
		assertTrue(button.isChecked());
		// one cannot follow oneself: the button goes back
		presenter.followUser(user("me"), button);
		assertEquals("不能关注自己", toast());
		assertFalse(button.isChecked());
	}

	@Test
	public void openingAFeed() {
		FeedActionPresenter presenter = new FeedActionPresenter();
		presenter.onAttach(activity);
		FeedItem feed = new FeedItem();
		feed.id = "f1";
		feed.sourceFeed = new FeedItem();
		feed.sourceFeed.text = "@Trader2:均线金叉";
		presenter.openFeed2(feed);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedDetailActivity.class.getName(), started.getComponent().getClassName());
		// a forwarded feed opens its source, without the forwarder's name
		assertEquals("均线金叉", ((FeedItem) started.getParcelableExtra("feed")).text);

		feed.sourceFeed.status = 2;
		presenter.openFeed2(feed);
		assertEquals("该内容已被删除", toast());
	}
}
