/*
 * Holds the IDs of the app's array resources; all four share the prefix 0x7f09.
 */
package com.example.k_line;

public final class R$array {
	public static final int umeng_comm_comments_tabs=0x7f090001;
	public static final int umeng_comm_feed_titles=0x7f090002;
	public static final int umeng_comm_new_msg_titles=0x7f090003;
	public static final int umeng_comm_topic_detail_tabs=0x7f090000;
}
