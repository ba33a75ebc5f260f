/*
 * Handles a fetched feed detail for FeedDetailPresenter. It first hides loading, then reports
 * failure when the network check consumes the response. On error code 20001 it shows a toast and
 * finishes the hosting activity, and otherwise it passes the result to the feed view.
 */
package com.umeng.comm.ui.presenter.user;

import android.app.Activity;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class FeedDetailFetchListener extends SimpleFetchListener<FeedItemResponse> {
    final FeedDetailPresenter presenter;

    FeedDetailFetchListener(FeedDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(FeedItemResponse response) {
        onFeedFetched(response);
    }

    public void onFeedFetched(FeedItemResponse response) {
        presenter.feedView.showLoading(false);
        if (NetworkUtils.handleResponseAll(response)) {
            presenter.feedView.fetchFeedFaild();
            return;
        } else if (response.errCode == 20001) {
            ToastMsg.showShortMsgByResName("umeng_comm_feed_unavailable");
            ((Activity) presenter.context).finish();
            return;
        }
        presenter.feedView.fetchDataComplete((FeedItem) response.result);
    }
}
