/*
 * Sets the profile's follow toggle from a local database lookup: a non-empty result list means the
 * shown user is already followed, and an empty one means not.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.CommonUtils;

import java.util.List;

class FollowedCheckListener extends Listeners.SimpleFetchListener<List<CommUser>> {

    final UserProfilePresenter presenter;

    FollowedCheckListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(List<CommUser> followedUsers) {
        // Skips the view update if the activity is no longer alive when the query returns.
        if (!CommonUtils.isActivityAlive(presenter.activity)) {
            return;
        }
        if (!CommonUtils.isListEmpty(followedUsers)) {
            presenter.view.setToggleButtonStatus(true);
        } else {
            presenter.view.setToggleButtonStatus(false);
        }
    }
}
