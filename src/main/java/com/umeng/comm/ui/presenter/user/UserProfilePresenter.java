/*
 * Presents a user's profile page. onCreate registers feed, user and follow broadcast receivers,
 * then starts local database loads of topics, counts and follow state along with a server profile
 * fetch. Each of these is finished by a listener class in this package that writes back into the
 * package-private fields here. Counts from the profile response are assigned unconditionally,
 * while the database listeners only fill fields that are still zero. onDestroy unregisters the
 * receiver registered in onCreate.
 */
package com.umeng.comm.ui.presenter.user;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.mvpview.UserInfoView;
import com.umeng.comm.ui.presenter.BasePresenter;
import com.umeng.comm.ui.event.Events;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页Activity显示逻辑实现的类
 * 
 */
public class UserProfilePresenter extends BasePresenter {

	Activity activity;
	UserInfoView view;
	private CommunitySDK sdk;

	// 当前显示主页的用户
	CommUser user;
	// 关注的话题列表
	List<Topic> topics = new ArrayList<Topic>();
	
	/**
	 * These counts are shared with the listeners; zero also means "not yet loaded", which is why
	 * database results are ignored once a value is here.
	 */
	int feedCount;
	int followCount;
	int fansCount;

	public UserProfilePresenter(Activity activity, UserInfoView view, CommUser user) {
		this.activity = activity;
		this.view = view;
		this.user = user;
		this.sdk = CommunityFactory.getCommSDK(activity);
	}
	
	/**
	 * One receiver instance is registered for all three broadcast kinds in registerReceivers and
	 * removed with a single unregister call in onDestroy.
	 */
	private Events.EventReceiver receiver = new ProfileEventReceiver(this);

	private void registerReceivers() {
		// 注册feed广播
		Events.registerFeedReceiver(activity, receiver);
		// 注册用户信息更新的广播
		Events.registerUserReceiver(activity, receiver);
		// 注册关注广播
		Events.registerFollowReceiver(activity, receiver);
	}
	
	private void loadCounts() {
		DatabaseAPI.getInstance().getFansDBAPI().queryFansCount(user.id, new FansCountListener(this));
		
		DatabaseAPI.getInstance().getFollowDBAPI().queryFollowCount(user.id, new FollowCountListener(this));
		
		DatabaseAPI.getInstance().getFeedDBAPI().queryFeedCount(user.id, new FeedCountListener(this));
	}
	
	private void loadUserProfile() {
        sdk.fetchUserProfile(user.id, new ProfileListener(this));
	}

	public void onResume() {
	}

	/**
	 * True until a follow count arrives, for example before ProfileListener or FollowCountListener
	 * has written a positive value.
	 */
	public boolean isFollowCountEmpty() {
		return followCount == 0;
	}
	
	public boolean isFansCountEmpty() {
		return fansCount == 0;
	}

	public void onFeedRemoved(int dFeedCount) {
		feedCount -= 1;
	}

	public void onCreate(Bundle savedInstanceState) {
		registerReceivers();
		loadTopicsFromDb();
		loadCounts();
		loadUserProfile();
		checkFollowed();
	}

    public void followUser(Listeners.OnResultListener followListener) {
        // The caller's listener gets onResult(0) from FollowListener once the reply passes the
        // shared response check; unfollowUser works the same way through UnfollowListener.
        sdk.followUser(user, new FollowListener(this, followListener));
    }

	@Override
	public void onDestroy() {
        Events.unregisterReceiver(activity, receiver);
	}

    public void unfollowUser(Listeners.OnResultListener unfollowListener) {
        sdk.cancelFollowUser(user, new UnfollowListener(this, unfollowListener));
    }

    public void loadTopicsFromDb() {
        DatabaseAPI.getInstance().getTopicDBAPI().loadTopicsFromDB(user.id, new TopicsLoadListener(this));
    }

    public void checkFollowed() {
        DatabaseAPI.getInstance().getFollowDBAPI().isFollowed(user.id, new FollowedCheckListener(this));
    }

}
