package com.umeng.comm.ui.event;

/**
 * Kinds of change carried in the "type" extra of a broadcast; receivers read it back through
 * getType.
 */
public enum EventType {
    TYPE_USER_UPDATE, // 更新用户数据
    TYPE_USER_FOLLOW, // 用户关注
    TYPE_USER_CANCEL_FOLLOW, // 用户取消关注
    TYPE_TOPIC_FOLLOW, // 话题关注状态
    TYPE_TOPIC_CANCEL_FOLLOW, // 话题取消关注
    TYPE_COUNT_FEED, // Feed数量变化
    TYPE_COUNT_USER, // 关注的用户数量变化
    TYPE_COUNT_FANS, // 粉丝数量变化
    TYPE_FEED_POST, // 发表了Feed
    TYPE_FEED_DELETE, // 删除了某个Feed
    TYPE_FEED_UPDATE, // Feed更新事件
    TYPE_FEED_FAVOURITE
}
