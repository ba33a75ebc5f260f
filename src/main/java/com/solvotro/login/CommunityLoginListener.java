/*
 * Answers the community SDK's login request without any network call: it builds a LoginResponse
 * whose user carries the id and name taken from UserInfo and reports it at once.
 */
package com.solvotro.login;

import android.content.Context;

import com.solvotro.base.UserInfo;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.nets.responses.LoginResponse;

/**
 * Signs the community in with the app's own account: the logged-in user's id and name.
 */
public final class CommunityLoginListener implements Loginable {

	@Override
	public void login(Context context, FetchListener<LoginResponse> listener) {
		UserInfo userInfo = UserInfo.getInstance(context);
		LoginResponse response = new LoginResponse();
		response.result = new CommUser();
		response.result.id = userInfo.getUserId();
		response.result.name = userInfo.getUserName();
		// onStart and then onComplete run synchronously on the caller's thread, before login
		// returns.
		listener.onStart();
		listener.onComplete(response);
	}
}
