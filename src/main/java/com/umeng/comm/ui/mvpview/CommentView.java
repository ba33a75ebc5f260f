package com.umeng.comm.ui.mvpview;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;

import java.util.List;

/**
 * 评论的接口 <br/>
 * 如果接口的页面主要显示的功能为在Feed下发表评论, 请实现此接口.
 */
public interface CommentView extends RefreshCallback {
	/**
	 * 在更新评论的时候，调用此函数
	 */
    void updateCommentView();

	/**
	 * 在显示评论窗口时调用此函数
	 *
	 * @param commentType 点赞,评论
	 * @param feedItem      评论信息
	 */
    void showCommentLayout(int commentType, Comment feedItem);

	/**
	 * 在评论删除成功后, 调用此回调函数
	 *
	 * @param comment
	 */
    void onCommentDeleted(Comment comment);

	/**
	 * 请求评论成功后, 调用此函数
	 *
	 * @param comment
	 * @param user
	 */
    void postCommentSuccess(Comment comment, CommUser user);

	/**
	 * 当加载评论成功后，调用此函数
	 *
	 * @param result
	 */
    void loadMoreComment(List result);
}
