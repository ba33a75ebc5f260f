// Stand-in for the community SDK's login plugin type: the app signs its user in to the community.
package com.umeng.comm.core.login;

import android.content.Context;

import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;

public interface Loginable {

	/** Answers with errCode 0 and the user as result, or with an error code. */
	void login(Context context, FetchListener<LoginResponse> listener);
}
