package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.CommUser;

/**
 * 个人中心信息的接口
 */
public interface UserInfoView {
	/**
	 * 设置用户数据
	 *
	 * @param user
	 */
    void setupUserInfo(CommUser user);

	/**
	 * 设置关注/取消关注 图标的变化
	 *
	 * @param isShow true: 设置为关注, false: 设置为未关注
	 */
    void setToggleButtonStatus(boolean isShow);

	/**
	 * 刷新关注者的个数
	 *
	 * @param follerCount 关注者的个数
	 */
    void updateFollowTextView(int follerCount);

	/**
	 * 刷新粉丝的个数
	 *
	 * @param fansCount 粉丝的个数
	 */
    void updateFansTextView(int fansCount);

	/**
	 * 刷新发表的话题的个数
	 *
	 * @param feedCount 话题的个数
	 */
    void updateFeedTextView(int feedCount);
}
