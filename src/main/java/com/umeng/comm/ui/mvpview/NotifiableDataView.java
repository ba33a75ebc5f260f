package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 如果想通过这个Fragment回到Activity进行数据更新，请实现此接口.
 * 比如, 显示点赞用户列表的页面, 需要在点赞列表上处理数据，譬如某个人
 * 取消了点赞，或者点赞了，请实现此接口
 */
public interface NotifiableDataView extends RefreshCallback {
	/**
	 * 刷新数据
	 */
    void notifyDataSetChange();

	/**
	 * 获取已经绑定的数据源
	 *
	 */
    List getBindDataSource();
}
