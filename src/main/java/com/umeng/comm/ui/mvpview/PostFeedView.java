package com.umeng.comm.ui.mvpview;

import android.location.Location;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

/**
 * 发表话题的界面接口
 */
public interface PostFeedView {
	/**
	 * 由于发表的图片/视频不符合要求等原因, 应该调用此方法清空当前发表话题界面
	 */
    void clearState();

	/**
	 * 可以发表话题之前的检测，如果通过则显示可以发表
	 */
    void startPostFeed();

	/**
	 * 不能发表话题的界面显示
	 */
    void canNotPostFeed();

	/**
	 * 如果存在话题数据没有发表，需要从保存的文件中读取并显示出来
	 *
	 * @param feedItem 要发表的话题
	 */
    void restoreFeedItem(FeedItem feedItem);

	/**
	 * 改变地址栏的状态
	 *
	 * @param currentLoc
	 * @param pois
	 */
    void changeLocLayoutState(Location currentLoc, List pois);
}
