// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.FeedListPresenter (only named by FeedTimeComparator).
package com.umeng.comm.ui.presenter.user;

public class FeedListPresenter extends BaseFeedPresenter {
}
