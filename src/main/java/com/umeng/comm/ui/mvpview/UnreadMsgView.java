package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.MessageCount;

/**
 * 获取未读消息的回调接口
 */
public interface UnreadMsgView {
	/**
	 * 当获取到未读消息的时候, 调用此函数
	 *
	 * @param unReadCountLinkedHashMap
	 */
    void onFetchUnReadMsg(MessageCount unReadCountLinkedHashMap);
}
