package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 可以清空数据的接口
 */
public interface ClearableListView extends RefreshCallback {
	/**
	 * 清空列表中的数据
	 */
    void clearListView();

	/**
	 * 刷新数据
	 */
    void notifyDataSetChanged();

	/**
	 * 获取已经绑定的数据源
	 *
	 */
    List getBindDataSource();
}
