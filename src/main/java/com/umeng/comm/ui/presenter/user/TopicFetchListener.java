package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;

import java.util.List;

class TopicFetchListener implements FetchListener<TopicResponse> {

	final TopicPresenter presenter;
	
	TopicFetchListener(TopicPresenter presenter) {
		this.presenter = presenter;
	}
	
	public void onStart() {
		presenter.refreshView.onRefreshStart();
	}

	public void onComplete(TopicResponse response) {
		// On a failed response, a network error ends the refresh with no operation; other errors
		// end it normally.
		if (NetworkUtils.handleResponseAll(response)) {
			if (CommonUtils.isNetworkErr(response.errCode)) {
				presenter.refreshView.onRefreshEndNoOP();
			} else {
				presenter.refreshView.onRefreshEnd();
			}
		} else {
			// Update local topics db, delete all local topics firstly.
			presenter.databaseAPI.getTopicDBAPI().deleteAllTopics();
			
			List<Topic> topics = response.result;
			// The next-page cursor is read from the first topic only, when the result list is not
			// empty.
			if (!topics.isEmpty()) {
				presenter.setNextPage(topics.get(0).nextPage);
			}
			presenter.addTopics(topics,true);
			presenter.refreshView.onRefreshEnd();
		}
	}
}
