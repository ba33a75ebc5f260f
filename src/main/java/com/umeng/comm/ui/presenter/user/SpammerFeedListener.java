/*
 * Reports the result of a spam report on a feed as a toast. A response the network check consumes
 * ends quietly. Code 0 shows success, 40002 shows its own message, and any other code shows
 * failure.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class SpammerFeedListener implements FetchListener<SimpleResponse> {
    final SpammerLoginListener parent;

    SpammerFeedListener(SpammerLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SimpleResponse response) {
        onSpammerResult(response);
    }

    public void onSpammerResult(final SimpleResponse response) {
        // When handleResponseComm returns true, the response counts as handled and no toast is
        // shown here.
        if (NetworkUtils.handleResponseComm(response)) {
            return;
        }
        if(response.errCode == 0){
            ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_success");
        } else if(response.errCode == 40002){
            ToastMsg.showShortMsgByResName("umeng_comm_text_spammered");
        } else{
            ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_failed");
        }
    }
}
