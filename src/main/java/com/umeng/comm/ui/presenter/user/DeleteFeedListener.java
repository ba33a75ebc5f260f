/*
 * Handles the result of a feed deletion for FeedDetailPresenter: on error code zero it tells the
 * feed view, clears the presenter's feed and finishes the page, and then shows a success or
 * failure toast.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.CommListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class DeleteFeedListener implements CommListener<Response> {
    final FeedDetailPresenter presenter;

    DeleteFeedListener(FeedDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Response response) {
        onDeleteResult(response);
    }

    public void onDeleteResult(Response response) {
        // When handleResponseComm returns true, the response counts as already handled, and no
        // toast is shown.
        if (NetworkUtils.handleResponseComm(response)) {
            return;
        }
        boolean isOK = response.errCode == 0;
        if (isOK) {
            // feedView may be null; the clear and the page finish still run.
            if (presenter.feedView != null) {
                presenter.feedView.deleteFeedSuccess();
            }
            presenter.clearFeedItem();
            presenter.finishPage();
        }
        String result = isOK ? "umeng_comm_delete_success" : "umeng_comm_delete_failed";
        ToastMsg.showShortMsgByResName(result);
    }
}
