package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 包含数据回调的接口<br/>
 * 从某个Activity启动带有回调Fragment.
 * 如果想通过这个Fragment回到Activity进行数据更新，请实现此接口
 */
public interface CallbackListView extends RefreshCallback {
	/**
	 * 通知Fragment人数变化
	 *
	 * @param callBack 回调的类型 比如 被关注，取消关注，点赞，被点赞
	 */
    void executeCallback(int callBack);

	/**
	 * 刷新数据
	 */
    void notifyDataSetChanged();

	/**
	 * 获取绑定的数据源
	 *
	 */
    List getBindDataSource();
}
