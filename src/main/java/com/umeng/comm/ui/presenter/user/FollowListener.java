/*
 * Handles the server reply to a follow request made through UserProfilePresenter.followUser. The
 * error code becomes a toast and a toggle button state, and on success it also becomes a local
 * database write and two broadcast events. The caller's OnResultListener is told once for each
 * reply that gets past the shared response check.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.event.Events;

/**
 * 关注操作的回调監聽
 * 
 */
class FollowListener extends Listeners.SimpleFetchListener<Response> {

    final UserProfilePresenter presenter;
    final Listeners.OnResultListener listener;

    FollowListener(UserProfilePresenter presenter, Listeners.OnResultListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * 关注回调
     * 
     */
    @Override
    public void onComplete(Response response) {
        // A reply consumed by the shared response check ends here, so neither the button nor the
        // caller's listener is touched.
        if (NetworkUtils.handleResponseComm(response)) {
            return;
        }
        if (response.errCode == 0) {
            ToastMsg.showShortMsgByResName("umeng_comm_follow_user_success");
            // 设置当前按钮为取消关注
            presenter.view.setToggleButtonStatus(true);
            // 添加关注的用户到数据库中
            DatabaseAPI.getInstance().getFollowDBAPI().follow(presenter.user);
            // 通知关注用户成功
            Events.notifyFollowed(presenter.activity, presenter.user);
            // 通知动态个数改变
            Events.notifyFeedCountChanged(presenter.activity, 1);
        } else if (response.errCode == 10007) {
            // Code 10007 still leaves the button in its followed state; only the toast differs
            // from the success branch, and no database or event work is done.
            presenter.view.setToggleButtonStatus(true);
            ToastMsg.showShortMsgByResName("umeng_comm_user_has_focused");
        } else {
            ToastMsg.showShortMsgByResName("umeng_comm_follow_user_failed");
            presenter.view.setToggleButtonStatus(false);
        }
        listener.onResult(0);
    }

}
