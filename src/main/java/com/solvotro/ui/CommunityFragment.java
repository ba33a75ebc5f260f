/*
 * Hosts a community main screen and a friend-circle screen as child fragments in
 * R.id.community_content and switches between them with one transaction per switch. Each static
 * show method first hides whichever child exists. It then adds the target on first use or shows it
 * on later visits, and records it in currentFragment so a repeated request does nothing.
 * onCreateView inflates the layout and wires the ChangeView toggle to a CallbackHandler bound to
 * this fragment. It also initialises the community SDK, registers a login listener and takes the
 * child fragment manager, which both show methods dereference.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.solvotro.R;
import com.solvotro.activity.WelcomeActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.login.CommunityLoginListener;
import com.solvotro.view.ChangeView;

/**
 * Hosts two child fragments in one container, a CommunityMainFragment and a FriendCircleFragment, and
 * switches between them by hiding one and showing or adding the other.
 */
public final class CommunityFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ChangeView changeView;                          //切换按钮
	FragmentManager fragmentManager;				

	Fragment chatFragment, currentFragment;			//对话界面
	CommunityMainFragment communityMainFragment;  //圈子界面

	private Handler handler;   //消息处理
	private CommunitySDK communitySDK;
	private Context context;
	
	private UserInfo baseHelper = UserInfo.getInstance(getActivity());
	private Boolean welcomeFlag;   
	
	public CommunityFragment() {
	}
	
	/**
	 * 隐藏Fragment
	 * @param transaction
	 */
	final void hideFragments(FragmentTransaction transaction) {
		// Only children already created are hidden; one that was never shown is still null and is
		// skipped.
		if (communityMainFragment != null )
			transaction.hide(communityMainFragment);
		if (chatFragment != null )
			transaction.hide(chatFragment);
	}

	/**
	 * 切换到圈子界面
	 * @param fragment
	 */
	static void showCommunityFragment(CommunityFragment fragment) {
		// Skips the whole transaction when the main screen is already current, so repeated toggles
		// neither add a second instance nor commit again.
		if (fragment.currentFragment == null || fragment.currentFragment != fragment.communityMainFragment) {
			FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
			fragment.hideFragments(transaction);
			if (fragment.communityMainFragment == null) {
				fragment.communityMainFragment = new CommunityMainFragment();
				// 8 is View.GONE, so the back button of the embedded main screen is hidden.
				fragment.communityMainFragment.setBackButtonVisibility(8);
				// Created lazily: the first switch adds the fragment to the container, and later
				// switches only show it again.
				transaction.add(R.id.community_content, fragment.communityMainFragment);
			} else {
				transaction.show(fragment.communityMainFragment);
			}
			fragment.currentFragment = fragment.communityMainFragment;
			transaction.commit();
		}
	}

	/**
	 * 切换到对话界面
	 * @param fragment
	 */
	static void showChatFragment(CommunityFragment fragment) {
		// Same pattern as showCommunityFragment; chatFragment is only ever assigned a
		// FriendCircleFragment in this class.
		if (fragment.currentFragment == null || fragment.currentFragment != fragment.chatFragment) {
			FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
			fragment.hideFragments(transaction);
			if (fragment.chatFragment == null) {
				fragment.chatFragment = new FriendCircleFragment();
				transaction.add(R.id.community_content, fragment.chatFragment);
			} else {
				transaction.show(fragment.chatFragment);
				((FriendCircleFragment) fragment.chatFragment).loadCircles();
			}
			fragment.currentFragment = fragment.chatFragment;
			transaction.commit();
		}
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ufsdk_main_view, container, false);
		// Copied from a static flag on WelcomeActivity; setChecked below uses it to pick the
		// initially selected tab.
		welcomeFlag = WelcomeActivity.firstRunFlag;   //欢迎界面传过来用于判断圈子FM是否点击状态
		changeView = (ChangeView) rootView.findViewById(R.id.ufsdk_id_change_view);
		if (handler == null){
			// Created once and reused if the view is rebuilt, so the ChangeView always gets the
			// same handler bound to this fragment.
			handler = new CallbackHandler(this);
		}		
		context = getActivity();
		changeView.setTitles("大众互动", "好友圈");
		changeView.setHandler(handler);
		changeView.setChecked(welcomeFlag);  //设置当前选中的状态				
		// The SDK is fetched and initialised again every time the view is created.
		communitySDK = CommunityFactory.getCommSDK(context);
		communitySDK.initSDK(context);			
		// 添加登陆监听器，以便APP的登陆行为
		LoginSDKManager.getInstance().addAndUse(new CommunityLoginListener());
		// Set last; showCommunityFragment and showChatFragment call beginTransaction on it, so
		// they can run only after onCreateView.
		fragmentManager = getChildFragmentManager();
		return rootView;
	}
}
