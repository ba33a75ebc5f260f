/*
 * Holds four array resource ids as constants, declared by name rather than by id, so
 * umeng_comm_topic_detail_tabs, declared last, has the lowest id.
 */
package com.umeng.comm.android;

public final class R$array {
    public static final int umeng_comm_comments_tabs = 2131296257;
    public static final int umeng_comm_feed_titles = 2131296258;
    public static final int umeng_comm_new_msg_titles = 2131296259;
    public static final int umeng_comm_topic_detail_tabs = 2131296256;
}
