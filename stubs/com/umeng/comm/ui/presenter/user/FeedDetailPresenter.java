// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.FeedDetailPresenter: the feed page's state that its listeners use.
package com.umeng.comm.ui.presenter.user;

import android.app.Activity;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.mvpview.FeedView;

public class FeedDetailPresenter extends BaseFeedPresenter {

	FeedView feedView;
	FeedItem feedItem;

	void clearFeedItem() {
		feedItem = null;
	}

	void finishPage() {
		((Activity) context).finish();
	}
}
