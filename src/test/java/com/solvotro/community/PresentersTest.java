/*
 * Drives the community screens under Robolectric. Most tests open MainActivity's community tab
 * with app account 20001 set, tap into a feed and its author, and follow or unfollow, reading
 * results from toasts and shown texts. The other tests build the presenters directly against a
 * bare Activity and a hand-made DataSourceView to reach their edge cases. setUp marks "me" as the
 * community's signed-in user, and communityTab clears that again so the tab must sign in as the
 * app account. toast() idles the main looper before reading, so queued work has run first.
 */
package com.solvotro.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvotro.R;
import com.solvotro.activity.MainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.mvpview.DataSourceView;
import com.umeng.comm.ui.presenter.user.FeedActionPresenter;
import com.umeng.comm.ui.presenter.user.RecommendUsersPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The community tab's page and the SDK pages it opens, through the SDK's presenters and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresentersTest {

	private Activity activity;
	private MainActivity main;

	@Before
	public void setUp() {
		// A plain Activity is enough as the context and intent source for the presenters the last
		// three tests build by hand.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With "me" signed in, followUser(user("me"), ...) counts as following oneself;
		// communityTab sets this back to null.
		CommConfig.getConfig().loginedUser = user("me");
	}

	/**
	 * Builds a community user named "Trader" plus its id, e.g. user("p1") is named Traderp1.
	 */
	private static CommUser user(String id) {
		CommUser user = new CommUser();
		user.id = id;
		user.name = "Trader" + id;
		return user;
	}

	private static String toast() {
		// Runs everything queued on the main looper, so a toast shown from a posted task is
		// already recorded when read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The main screen's community tab, its community not yet signed in. */
	private View communityTab() throws Exception {
		GameServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		UserInfo account = UserInfo.getInstance(main);
		account.setUserId("20001");
		account.setToken("t20001");
		account.setUserName("Trader1");
		// Cleared after the app account is set, so the community has no signed-in user when the
		// tab opens; the feed test later finds it became 20001.
		CommConfig.getConfig().loginedUser = null;
		main.findViewById(R.id.main_tab_community).performClick();
		// Idles so the tab's fragment transaction and first loads have run before
		// community_content is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return main.findViewById(R.id.community_content);
	}

	/** The screen that the main screen started last. */
	private <T extends Activity> T opened(Class<T> type) {
		// Consumes the main screen's next started intent and builds that activity from it, so each
		// call takes the following start in order; the type only fixes the return cast.
		return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** The shown view with exactly this text, or null. */
	private static TextView shown(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches on containment ignoring case, so the loop keeps only an exact
		// match: "关注" would also find "取消关注" and "已关注". Every match is cast to TextView.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (text.equals(((TextView) view).getText().toString())) {
				return (TextView) view;
			}
		}
		return null;
	}

	private static TextView shown(Activity activity, String text) {
		return shown(activity.getWindow().getDecorView(), text);
	}

	@Test
	public void fromTheCommunityTabToAFeedAndItsAuthorWhomOneFollows() throws Exception {
		// The feed's text view sits in its row; the row opens the feed, and the row's first child
		// opens the author.
		ViewGroup row = (ViewGroup) shown(communityTab(), "五日线上穿十日线, 金叉").getParent();
		row.performClick();
		FeedDetailActivity feed = opened(FeedDetailActivity.class);
		assertNotNull(shown(feed, "五日线上穿十日线, 金叉"));
		assertNotNull(shown(feed, "均线王"));

		row.getChildAt(0).performClick();
		UserInfoActivity author = opened(UserInfoActivity.class);
		// the community signed in as the app's user
		assertEquals("20001", CommConfig.getConfig().loginedUser.id);
		assertNotNull(shown(author, "均线王"));
		assertNotNull(shown(author, "动态 1"));
		assertNotNull(shown(author, "粉丝 0"));
		// Following raises the follower count from 0 to 1 and relabels the button 取消关注, which the
		// exact match in shown tells apart.
		shown(author, "关注").performClick();
		assertEquals("关注成功", toast());
		assertNotNull(shown(author, "粉丝 1"));
		shown(author, "取消关注").performClick();
		assertEquals("已取消关注", toast());
		assertNotNull(shown(author, "粉丝 0"));
		assertNotNull(shown(author, "关注"));
	}

	@Test
	public void recommendedUsersFollowToggle() throws Exception {
		View tab = communityTab();
		// the feeds' authors, the latest poster first
		ViewGroup users = (ViewGroup) shown(tab, "短线客").getParent();
		// The names share a parent with the follow toggle at index 1, 短线客 being found first and
		// 均线王 at index 2.
		assertEquals("均线王", ((TextView) users.getChildAt(2)).getText().toString());
		ToggleButton follow = (ToggleButton) users.getChildAt(1);
		// A ToggleButton flips on click before the presenter answers; the toast and the 已关注 label
		// show the follow held.
		follow.performClick();
		assertEquals("关注成功", toast());
		assertEquals("已关注", follow.getText().toString());
		follow.performClick();
		assertEquals("已取消关注", toast());
		assertFalse(follow.isChecked());
	}

	@Test
	public void aUserFollowedMeanwhileIsNotFollowedTwice() {
		// Both screens get the same intent for p1, so both start with p1 not followed.
		Intent intent = new Intent(activity, UserInfoActivity.class).putExtra("user", user("p1"));
		UserInfoActivity first = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		UserInfoActivity second = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		// The first screen follows p1 while the second still shows 关注; the second's follow is
		// answered with 已关注该用户 and its button switches to 取消关注.
		shown(first, "关注").performClick();
		TextView button = shown(second, "关注");
		button.performClick();
		assertEquals("已关注该用户", toast());
		assertEquals("取消关注", button.getText().toString());
	}

	@Test
	public void noRecommendedUsersAndNoFollowingOneself() {
		// The list bound through getBindDataSource is where the presenter puts its users; the
		// empty callbacks only satisfy the interface.
		final List<Object> source = new ArrayList<Object>();
		DataSourceView view = new DataSourceView() {
			public List getBindDataSource() {
				return source;
			}

			public void notifyDataSetChanged() {
			}

			public void hideEmptyView() {
			}

			public void showEmptyView() {
			}

			public void onRefreshStart() {
			}

			public void onRefreshEnd() {
			}
		};
		Topic topic = new Topic();
		topic.id = "t1";
		RecommendUsersPresenter presenter = new RecommendUsersPresenter(view, topic);
		// Attaching starts the load of recommended users for topic t1 at once.
		presenter.onAttach(activity);
		// no one has posted on this topic
		assertEquals("暂无推荐用户", toast());
		assertTrue(source.isEmpty());

		// one cannot follow oneself: the flipped button goes back
		ToggleButton button = new ToggleButton(activity);
		// Checked by hand, as a click would flip it before followUser runs.
		button.setChecked(true);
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
		// The source text starts with the mention "@Trader2:", which openFeed2 drops, leaving 均线金叉
		// in the opened feed.
		feed.sourceFeed.text = "@Trader2:均线金叉";
		presenter.openFeed2(feed);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedDetailActivity.class.getName(), started.getComponent().getClassName());
		// a forwarded feed opens its source, without the forwarder's name
		assertEquals("均线金叉", ((FeedItem) started.getParcelableExtra("feed")).text);

		// With the source's status set to 2, openFeed2 answers with the toast 该内容已被删除.
		feed.sourceFeed.status = 2;
		presenter.openFeed2(feed);
		assertEquals("该内容已被删除", toast());
	}
}
