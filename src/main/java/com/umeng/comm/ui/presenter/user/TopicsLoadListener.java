/*
 * Replaces the presenter's followed-topics list with topics loaded from the local database,
 * clearing it first so that repeated loads do not pile up duplicates; a dead activity leaves the
 * list unchanged.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.CommonUtils;

import java.util.List;

class TopicsLoadListener extends Listeners.SimpleFetchListener<List<Topic>> {

    final UserProfilePresenter presenter;

    TopicsLoadListener(UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(List<Topic> topics) {
        if (CommonUtils.isActivityAlive(presenter.activity)) {
            presenter.topics.clear();
            presenter.topics.addAll(topics);
        }
    }
}
