/*
 * Shows LoginPresenter's loading indicator while a login request runs. On errCode 0 it records the
 * login through LoginHelper, opens GuideActivity and finishes the current activity.
 */
package com.umeng.comm.ui.presenter.user;

import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.LoginHelper;
import com.umeng.comm.ui.activities.GuideActivity;

/**
 * Login Listener
 * 
 */
class LoginListener implements FetchListener<LoginResponse> {

	final LoginPresenter owner;
	final CommUser user;

	LoginListener(LoginPresenter owner, CommUser user) {
		this.owner = owner;
		this.user = user;
	}

	/**
	 * 登录结果处理
	 * 
	 */
	@Override
	public void onComplete(LoginResponse response) {
		// 处理登录结果
		owner.loadingView.showLoading(false);
		if (response.errCode == 0) {
			LoginHelper.loginSuccess(owner.activity, response.result, user.source);
			Intent intent = new Intent(owner.activity, GuideActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
		// Runs for every result, success included, so the presenter sees each response even after
		// the switch to GuideActivity has been started.
		owner.handleLoginResponse(response);
	}

	@Override
	public void onStart() {
		owner.loadingView.showLoading(true);
	}

}
