package com.umeng.comm.ui.mvpview;

/**
 * 点赞的接口
 */
public interface LikeView {
	/**
	 * 用户点赞之后，请调用此方法
	 *
	 * @param isLiked 是否点击的"赞"
	 */
    void like(boolean isLiked);

	/**
	 * 更新点赞数据的时候, 调用此方法
	 *
	 * @param likeCount
	 */
    void updateLikeView(String likeCount);
}
