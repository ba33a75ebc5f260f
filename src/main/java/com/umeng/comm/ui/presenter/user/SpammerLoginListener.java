/*
 * After FeedDetailPresenter's login check, sends a spam report for the presenter's current feed,
 * and SpammerFeedListener reports the result.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;

class SpammerLoginListener extends SimpleFetchListener<LoginResponse> {
    final FeedDetailPresenter presenter;

    SpammerLoginListener(FeedDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(LoginResponse response) {
        onLoginCheckPassed(response);
    }

    public void onLoginCheckPassed(LoginResponse response) {
        // Any non-zero login code stops here, with no report and no message.
        if (response.errCode != 0) {
            return;
        }
        presenter.communitySDK.spammerFeed(presenter.feedItem.id, new SpammerFeedListener(this));
    }
}
