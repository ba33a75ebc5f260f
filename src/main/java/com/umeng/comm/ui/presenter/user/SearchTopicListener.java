/*
 * Receives the results of a keyword topic search, ends the refresh indicator of the presenter
 * reached through the task's runner, and passes the result list to showSearchResults.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.TopicResponse;

class SearchTopicListener extends SimpleFetchListener<TopicResponse> {

	final SearchTopicTask task;

	SearchTopicListener(SearchTopicTask task) {
		this.task = task;
	}

	/**
	 * 关键词搜索环境主题的结果
	 */
	public void onComplete(TopicResponse response) {
		task.parent.presenter.refreshView.onRefreshEnd();
		task.parent.presenter.showSearchResults(response.result);
	}
}
