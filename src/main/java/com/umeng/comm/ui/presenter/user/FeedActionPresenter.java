/*
 * Presenter for actions on a single feed, which it keeps in feedItem2. It opens the detail screen
 * for that feed or its source feed, shows an action dialog, and opens a user page only after a
 * login check. onAttach must run before showActions, because the dialog is created there.
 * setFeedItem or openFeed2 must run before findFeedById or openCurrentFeed, which read feedItem2.
 */
package com.umeng.comm.ui.presenter.user;

import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.dialogs.ActionDialog;

import java.util.List;

/**
 * 针对于话题的各种操作的Presenter <br/>
 *
 */
public class FeedActionPresenter extends BaseFeedPresenter {
    /**
     * 动作区域
     */
    ActionDialog dialog;

    /**
     * Feed信息
     */
    FeedItem feedItem2;

    public FeedActionPresenter() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog needs the attached context, so it is built after super.onAttach.
        dialog = new ActionDialog(context);
    }

    @Override
    public void loadData() {

    }

    /**
     * 检测用户权限，如果没有登录，先登陆 <br/>
     * 然后打开用户的详情页面{@link com.umeng.comm.ui.activities.UserInfoActivity}
     *
     * @param typeClass
     */
    public void checkLoginAndOpenUser(final CommUser user, final String typeClass) {
        // LoginCheckListener opens the user page when the login check completes with error code
        // zero.
        CommonUtils.checkLoginAndFireCallback(context,
                new LoginCheckListener(this, user, typeClass));
    }

    /**
     * 显示动作面板
     *
     * @param actions  动作列表
     */
    public void showActions(List actions, int feedit) {
        dialog.setActions(actions, feedit);
        dialog.show();
    }

    /**
     * Returns feedItem2 when its id matches, and otherwise a new empty FeedItem instead of null.
     */
    protected FeedItem findFeedById(String id) {
        FeedItem item = new FeedItem();
        if (feedItem2.id.equals(id)) {
            item = feedItem2;
        }
        return item;
    }

    public void openFeed2(FeedItem curFeed) {
        feedItem2 = curFeed;
        // A feed whose sourceFeed has status 2 or higher gets a toast instead of the detail
        // screen.
        if (feedItem2.sourceFeed != null && feedItem2.sourceFeed.status >= 2) {
            ToastMsg.showShortMsgByResName("umeng_comm_feed_deleted");
        } else {
            startFeedDetail(getSourceFeed());
        }
    }

    public void setFeedItem(FeedItem feedItem) {
        this.feedItem2 = feedItem;
    }

    private void startFeedDetail(final FeedItem feedItem) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        // extraData is cleared on the passed object itself before it goes into the intent, so the
        // caller's feed loses that data too.
        feedItem.extraData.clear();
        intent.putExtra("feed", feedItem);
        context.startActivity(intent);
    }

    private FeedItem getSourceFeed() {
        FeedItem feed = feedItem2;
        if (feedItem2.sourceFeed != null) {
            String text = feedItem2.sourceFeed.text;
            // For source text like "@name:body" the source feed is cloned and the clone's text is
            // cut after the first colon, giving "body", so the stored sourceFeed keeps its full
            // text.
            int at = text.indexOf(":"); //判断是否是转发话题
            if (text.startsWith("@") && at >= 0) {
                feed = feedItem2.sourceFeed.clone();
                feed.text = text.substring(at + 1, text.length());
            } else {
                feed = feedItem2.sourceFeed;
            }
        }
        return feed;
    }

    public void openCurrentFeed() {
        this.startFeedDetail(feedItem2);
    }
}
