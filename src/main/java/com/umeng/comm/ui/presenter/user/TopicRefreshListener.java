/*
 * Handles a topic refresh reply. The refresh view is ended first for every reply, and then the
 * topics from a reply that passes the shared response check are added through addTopics with
 * false.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

import java.util.List;

/**
 * 刷新返回的结果
 * 
 */
class TopicRefreshListener extends SimpleFetchListener<TopicResponse> {
	final TopicPresenter presenter;

	TopicRefreshListener(TopicPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(TopicResponse response) {

		// 无论刷新成功还是失败，都更新刷新View的状态
		presenter.refreshView.onRefreshEnd();
		if (NetworkUtils.handleResponseAll(response)) {
			return;
		} else {
			List<Topic> topics = response.result;
			presenter.addTopics(topics, false);
		}

	}
}
