package com.umeng.comm.ui.mvpview;

/**
 * 刷新的通知接口, 所有的列表页面需要实现此接口. 用于在数据刷新的时候, 给与用户一定的提示
 */
public interface RefreshCallback {
	/**
	 * 此方法会在刷新的时候被调用<br/>
	 * 注意刷新的时候, 应该禁止列表上下移动
	 */
    void onRefreshStart();

	/**
	 * 此方法会在获取到数据之后的回调 <br/>
	 * 注意刷新完成之后, 应该恢复用户的移动操作
	 */
    void onRefreshEnd();
}
