package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 通知手势刷新已经结束了的接口
 */
public interface DataListView extends RefreshCallback {
	/**
	 * 通知手势刷新已经结束了，但是不执行{@link #onRefreshEnd()}
	 */
    void onRefreshEndNoOP();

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
