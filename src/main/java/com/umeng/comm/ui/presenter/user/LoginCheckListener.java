/*
 * Runs after FeedActionPresenter's login check and opens the user info screen on success. Error
 * code 40000 ends quietly, any other non-zero code shows a login-failure toast, and zero starts
 * UserInfoActivity with the given user and the type class string.
 */
package com.umeng.comm.ui.presenter.user;

import android.content.Intent;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.activities.UserInfoActivity;

class LoginCheckListener extends SimpleFetchListener<LoginResponse> {
    final CommUser user;
    final String typeClass;
    final FeedActionPresenter outer;

    LoginCheckListener(
            FeedActionPresenter outer, CommUser user, String typeClass
    ) {
        this.outer = outer;
        this.user = user;
        this.typeClass = typeClass;
    }

    @Override
    public void onComplete(LoginResponse response) {
        onLoginResult(response);
    }

    public void onLoginResult(LoginResponse response) {
        if (response.errCode == 40000) {
            return;
        } else if (response.errCode != 0) {
            ToastMsg.showShortMsgByResName("umeng_comm_login_failed");
        } else {
            Intent intent = new Intent(outer.context, UserInfoActivity.class);
            // With no user given, the logged-in user from the config is shown instead.
            if (user == null) {
                intent.putExtra("user", CommConfig.getConfig().loginedUser);
            } else {
                intent.putExtra("user", user);
            }
            intent.putExtra("type_class", typeClass);
            outer.context.startActivity(intent);
        }
    }
}
