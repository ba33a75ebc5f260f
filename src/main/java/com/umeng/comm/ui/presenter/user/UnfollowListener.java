/*
 * Handles the server reply to an unfollow request from UserProfilePresenter.unfollowUser,
 * mirroring FollowListener. Success sets the button to unfollowed and removes the user from the
 * local follow table. It also broadcasts the unfollow and a feed count change of -1, and deletes
 * that user's friend feed rows.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.event.Events;

/**
 * 取消关注回调監聽
 * 
 */
class UnfollowListener extends Listeners.SimpleFetchListener<Response> {

    final UserProfilePresenter presenter;
    final Listeners.OnResultListener listener;

    UnfollowListener(UserProfilePresenter presenter, Listeners.OnResultListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * 取消关注回调
     * 
     */
    @Override
    public void onComplete(Response response) {
        // When the shared check consumes the reply, the method returns before the caller's
        // OnResultListener is called.
        if (NetworkUtils.handleResponseComm(response)) {
            return;
        }
        if (response.errCode == 0) {
            ToastMsg.showShortMsgByResName("umeng_comm_follow_cancel_success");
            // 设置当前按钮为关注
            presenter.view.setToggleButtonStatus(false);
            // 从数据库中移除取消关注的用户
            DatabaseAPI.getInstance().getFollowDBAPI().unfollow(presenter.user);
            // 通知取消关注用户成功
            Events.notifyUnfollowed(presenter.activity, presenter.user);
            // 通知动态个数改变
            Events.notifyFeedCountChanged(presenter.activity, -1);
            // 删除该用户的好友动态数据库数据
            DatabaseAPI.getInstance().getFeedDBAPI().deleteFriendFeed(presenter.user.id);
        } else if (response.errCode == 110000) {
            // Code 110000 leaves the button unfollowed, as success does, but makes no database or
            // event changes.
            presenter.view.setToggleButtonStatus(false);
            ToastMsg.showShortMsgByResName("umeng_comm_user_has_not_focused");
        } else {
            ToastMsg.showShortMsgByResName("umeng_comm_follow_user_failed");
            // Any other code puts the button back in its followed state, since the unfollow did
            // not take effect.
            presenter.view.setToggleButtonStatus(true);
        }

        listener.onResult(0);
    }
}
