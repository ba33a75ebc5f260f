/*
 * Wraps one keyword topic search as a Callable: call starts the search through the presenter's
 * topic API and returns null, and the results go to a SearchTopicListener bound to this task.
 */
package com.umeng.comm.ui.presenter.user;

import java.util.concurrent.Callable;

class SearchTopicTask implements Callable<Void> {

	final TopicPresenter.SearchRunner parent;
	final String keyword;

	SearchTopicTask(TopicPresenter.SearchRunner parent, String keyword) {
		this.parent = parent;
		this.keyword = keyword;
	}

	public Void doSearch() {
		// 请求网络
		parent.presenter.topicApi.searchTopic(keyword, new SearchTopicListener(
				this));
		return null;
	}

	@Override
	public Void call() {
		return doSearch();
	}

}
