package com.umeng.comm.ui.mvpview;

/**
 * 获取到话题的评论的个数，点赞的个数的回调
 *
 */
public interface CommentLikeCallback {
	/**
	 * 获取到话题的评论个数后, 触发此回调
	 *
	 */
    public void fetchCommentsComplete();

	/**
	 * 获取到话题的点赞个数之后, 触发此回调
	 *
	 * @param resultLikeCount
	 */
    public void fetchLikesComplete(String resultLikeCount);
}
