/*
 * Presenter for a list of active users bound to a DataSourceView. onAttach registers an event
 * receiver that onDetach unregisters. loadData asks the SDK for the topic's active users, and
 * follow and unfollow go to the SDK unless the user is the logged-in one. handleRecommendResponse
 * merges fetched users into the view's bound list, skipping users already shown, and tracks the
 * next page URL.
 */
package com.umeng.comm.ui.presenter.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.mvpview.DataSourceView;
import com.umeng.comm.ui.presenter.BasePresenter;
import com.umeng.comm.ui.event.EventHelper;
import com.umeng.comm.ui.event.EventReceiver;

import java.util.List;

/**
 * 推荐用户列表的Presenter
 */
public class RecommendUsersPresenter extends BasePresenter {

    protected String nextPageUrl2;
    private boolean hasNextPage;
    /**
     * Created once per presenter, so onAttach registers and onDetach unregisters the same
     * instance; the cast in onDetach needs it to be a BroadcastReceiver.
     */
    protected EventReceiver listener = new RecommendUserListener(RecommendUsersPresenter.this);
    /**
     * Set only by the two-argument constructor; loadData reads topic.id, so it needs that
     * constructor.
     */
    private Topic topic;

    protected DataSourceView dataView;

    public RecommendUsersPresenter(DataSourceView dataView) {
        this.dataView = dataView;
    }

    public RecommendUsersPresenter(DataSourceView dataView, Topic topic) {
        this.dataView = dataView;
        this.topic = topic;
    }

    @Override
    public void onCreate() {

    }

    /**
     * On a refresh the URL is taken only when none is stored and hasNextPage is still false, so
     * later refreshes keep the first URL. A load that is not a refresh always replaces it with
     * what the response carried.
     */
    private void updateNextPageUrl(String nextPageUrl, boolean isRefresh) {
        if (isRefresh && TextUtils.isEmpty(nextPageUrl2) && !hasNextPage) {
            // Once set, hasNextPage stays true.
            hasNextPage = true;
            this.nextPageUrl2 = nextPageUrl;
        } else if (!isRefresh){
            this.nextPageUrl2 = nextPageUrl;
        }
    }

    private boolean isSelf(CommUser user) {
        boolean result = false;
        // Needs a logged-in user in the config; a match shows a toast and refuses the action.
        if (user.id.equals(CommConfig.getConfig().loginedUser.id)) {
            result = true;
            ToastMsg.showShortMsgByResName("umeng_comm_no_follow_unfollow_myself");
        }
        return result;
    }

    /**
     * 获取活跃用户
     */
    @Override
    public void loadData() {
        communitySDK.fetchActiveUsers(topic.id, new FetchActiveUsersListener(this));
    }

    @Override
    public void onDestroy() {
        // Ends the view's refresh state so the view does not stay refreshing.
        dataView.onRefreshEnd();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventHelper.register(this.context, listener);
    }

    @Override
    public void onDetach() {
        EventHelper.unregister(context, (BroadcastReceiver) listener);
    }

    /**
     * 关注用户
     */
    public void followUser(final CommUser user, final ToggleButton toggleButton) {
        if (isSelf(user)) {
            // Flips the toggle's checked state back, since no request is sent for the logged-in
            // user.
            toggleButton.setChecked(!toggleButton.isChecked());
        } else {
            communitySDK.followUser(user, new FollowUserListener(this, toggleButton, user));
        }
    }

    /**
     * 取消用户关注
     */
    public void unfollowUser(final CommUser user, final ToggleButton toggleButton) {
        if (isSelf(user)) {
            toggleButton.setChecked(!toggleButton.isChecked());
        } else {
            communitySDK.cancelFollowUser(user, new UnfollowUserListener(this, toggleButton, user));
        }
    }

    void handleRecommendResponse(final FansResponse response, final boolean isRefresh) {
        // Either network check returning true means the response was handled there, and the list
        // stays unchanged.
        if (NetworkUtils.handleResponseComm(response)) {
            return;
        } else if (NetworkUtils.handResponseWithDefaultCode(response)) {
            return;
        }
        List recommendUserList = (List) response.result;
        // An empty result only shows a toast: the URL and list stay as they were, and onRefreshEnd
        // is not called on this path.
        if (CommonUtils.isListEmpty(recommendUserList)) {
            ToastMsg.showShortMsgByResName("umeng_comm_no_recommend_user");
        } else {
            updateNextPageUrl(response.nextPageUrl, isRefresh);
            List sourceList = dataView.getBindDataSource();
            // removeAll compares with equals, so users already bound are dropped from the fetched
            // list before adding; e.g. bound A,B and fetched B,C adds only C.
            recommendUserList.removeAll(sourceList);
            if(isRefresh){
                // On a refresh, new users go to the top, e.g. a list of A,B
                // plus C gives C,A,B.
                sourceList.addAll(0,recommendUserList);
            }else{
                sourceList.addAll(recommendUserList);
            }
            dataView.notifyDataSetChanged();
            // onRefreshEnd is called only on this non-empty path.
            dataView.onRefreshEnd();
        }
    }

    /**
     * Sets the URL directly and bypasses the refresh rule in updateNextPageUrl.
     */
    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl2 = nextPageUrl;
    }

}
