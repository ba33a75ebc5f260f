package com.umeng.comm.ui.mvpview;

/**
 * 状态切换的接口<br/>
 * <p/>
 * 如果有状态切换的转变(譬如: 登录失败登陆图标显示, 登录成功隐藏登陆图标显示)<br/>
 * 请实现此接口.
 */
public interface ToggleView {
	/**
	 * 设置状态
	 *
	 * @param isSuccess true: 设置为可以使用 . false : 不可使用
	 */
    void setToggleButtonStatus(boolean isSuccess);
}
