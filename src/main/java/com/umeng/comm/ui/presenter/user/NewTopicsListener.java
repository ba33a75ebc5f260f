/*
 * Converts newly fetched topics and inserts them at the front of TopicPresenter's bound list, then
 * asks the refresh view to redraw; results that arrive while the presenter is inactive are
 * dropped.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;

import java.util.List;

class NewTopicsListener extends Listeners.SimpleFetchListener<List<Topic>> {
    final TopicPresenter presenter;

    NewTopicsListener(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    public void onComplete(List<Topic> topics) {
        if (presenter.isActive()) {
            List<Topic> converted = presenter.convertTopics(topics);
            presenter.refreshView.getBindDataSource().addAll(0, converted);
            presenter.refreshView.notifyDataSetChanged();
        }
    }
}
