package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 获取到点赞的用户数据的时候, 调用此接口通知开发者
 */
public interface LikeUsersView extends RefreshCallback {
	/**
	 * 成功获取到点赞的用户数据之后, 调用此方法更新界面数据
	 *
	 * @param commUserList
	 */
    void fetchLikeUsers(List commUserList);
}
