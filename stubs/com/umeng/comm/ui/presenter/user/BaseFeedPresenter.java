// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.BaseFeedPresenter: the base of the feed presenters.
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.ui.presenter.BasePresenter;

public abstract class BaseFeedPresenter extends BasePresenter {
}
