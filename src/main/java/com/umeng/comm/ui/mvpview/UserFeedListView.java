package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 用户模块的接口
 */
public interface UserFeedListView extends ClearableListView {

	/**
	 * 隐藏话题为空的页面显示
	 */
    void hideFeedEmptyView();

	/**
	 * 显示话题为空的页面显示
	 */
    void showFeedEmptyView();

	/**
	 * 刷新数据
	 */
    @Override
    void notifyDataSetChanged();

	/**
	 * 显示获取用户数据为空的页面
	 */
    void showUserEmptyView();

	/**
	 * 隐藏获取用户数据为空的页面
	 */
    void hideUserEmptyView();

	/**
	 * 获取页面中绑定并且进行展示的用户数据
	 *
	 */
	List getUserDataSource();

	/**
	 * 显示推荐的用户
	 *
	 * @param relativeUserList
	 */
    void showRelativeUserView(List relativeUserList);

	/**
	 * 隐藏输入法
	 */
    void hideInputMethod();
}
