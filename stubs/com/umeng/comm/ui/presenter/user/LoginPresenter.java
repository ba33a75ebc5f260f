// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.LoginPresenter: the sign-in page's state that LoginListener uses.
package com.umeng.comm.ui.presenter.user;

import android.app.Activity;

import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.mvpview.LoadingView;
import com.umeng.comm.ui.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter {

	LoadingView loadingView;
	Activity activity;

	void handleLoginResponse(LoginResponse response) {
		if (response.errCode != 0) {
			ToastMsg.showShortMsgByResName("umeng_comm_login_failed");
		}
	}
}
