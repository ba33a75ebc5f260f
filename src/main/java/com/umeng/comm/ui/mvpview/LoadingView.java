package com.umeng.comm.ui.mvpview;

/**
 * 能用于显示进度条的接口
 */
public interface LoadingView {
	/**
	 * 显示进度条
	 *
	 * @param isShowLoading
	 */
    void showLoading(boolean isShowLoading);
}
