// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.TopicPresenter: the topic list's state that its listeners and tasks use.
package com.umeng.comm.ui.presenter.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.ui.mvpview.DataListView;
import com.umeng.comm.ui.presenter.BasePresenter;

import java.util.List;

public class TopicPresenter extends BasePresenter {

	/** Holds the presenter for the search tasks. */
	public static class SearchRunner {
		final TopicPresenter presenter;

		SearchRunner(TopicPresenter presenter) {
			this.presenter = presenter;
		}
	}

	DataListView refreshView;
	/** The queue RefreshHandler waits on until it is idle. */
	MessageQueue loader = Looper.getMainLooper().getQueue();
	Handler handler = new RefreshHandler(this);
	CommunitySDK topicApi;
	DatabaseAPI databaseAPI = DatabaseAPI.getInstance();
	String nextPage;

	public TopicPresenter(DataListView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		topicApi = communitySDK;
	}

	boolean isActive() {
		return context != null;
	}

	/** The topics need no change to be shown. */
	List<Topic> convertTopics(List<Topic> topics) {
		return topics;
	}

	void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	/** A refresh replaces the shown topics, otherwise they are added at the end. */
	void addTopics(List<Topic> topics, boolean isRefresh) {
		List shown = refreshView.getBindDataSource();
		if (isRefresh) {
			shown.clear();
		}
		shown.addAll(topics);
		refreshView.notifyDataSetChanged();
	}

	void showSearchResults(List<Topic> topics) {
		addTopics(topics, true);
	}
}
