package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.FeedItem;

/**
 * 话题详情的视图接口. 包括查看话题详情, 删除话题等等.<br/>
 */
public interface FeedView {
	/**
	 * 显示或者隐藏进度条
	 *
	 * @param isShow true : 显示进度条, false: 隐藏进度条
	 */
    void showLoading(boolean isShow);

	/**
	 * 当获取到这改话题的详细信息的时候, 开发者需要调用此方法更改显示数据 <br/>
	 *
	 * @param feed 话题的显示数据
	 */
    void fetchDataComplete(FeedItem feed);

	/**
	 * 当获取话题详细信息失败的时候, 开发者需要调用此方法提示用户 <br/>
	 *
	 * @see #fetchDataComplete(FeedItem)
	 */
    void fetchFeedFaild();

	/**
	 * 当删除这个话题成功之后，开发者可以调用此方法.
	 */
    void deleteFeedSuccess();
}
