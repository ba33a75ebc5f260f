/*
 * Gives 108 names each a fixed public static final int, in the form of an Android generated R
 * resource-ID class, and this one groups the layout entries. Each value is a compile-time
 * constant, so Java copies it into any class that reads it. Changing a value here therefore
 * reaches callers only after they are recompiled too. No methods exist and nothing is computed at
 * runtime.
 */
package com.umeng.comm.android;

/**
 * The class is final and has only static constants, so code reads it through the class name and
 * never needs an instance; since the name contains a dollar sign, Java source refers to it as
 * R$layout.
 */
public final class R$layout {
    /**
     * Values run upward by exactly one from here in the same order as the names, with no gaps or
     * repeats. For example umeng_bak_at_list is 0x7f0300a3 and the next entry is 0x7f0300a4, and
     * the last one ends at 0x7f03010e, which gives 0x10e minus 0xa3 plus one, or 108 entries. Keep
     * this order if entries are edited by hand.
     */
    public static final int umeng_bak_at_list=0x7f0300a3;
    public static final int umeng_bak_at_list_item=0x7f0300a4;
    public static final int umeng_bak_platform_item_simple=0x7f0300a5;
    public static final int umeng_bak_platform_selector_dialog=0x7f0300a6;
    /**
     * The umeng_comm entries begin here, directly after the four umeng_bak ones, and continue from
     * 0x7f0300a7 through 0x7f0300fe. Because the numbering is shared, inserting or deleting a name
     * in this group would move every value after it unless they are all renumbered.
     */
    public static final int umeng_comm_account_setting=0x7f0300a7;
    public static final int umeng_comm_active_user_item=0x7f0300a8;
    public static final int umeng_comm_active_user_layout=0x7f0300a9;
    public static final int umeng_comm_album_layout=0x7f0300aa;
    public static final int umeng_comm_at_friend_lv_item=0x7f0300ab;
    public static final int umeng_comm_at_friends_layout=0x7f0300ac;
    public static final int umeng_comm_base_empty_view=0x7f0300ad;
    public static final int umeng_comm_base_loading_view=0x7f0300ae;
    public static final int umeng_comm_base_view=0x7f0300af;
    public static final int umeng_comm_browser_url=0x7f0300b0;
    public static final int umeng_comm_comment_layout=0x7f0300b1;
    public static final int umeng_comm_comment_main_layout=0x7f0300b2;
    public static final int umeng_comm_community_frag_layout=0x7f0300b3;
    public static final int umeng_comm_divide_line=0x7f0300b4;
    public static final int umeng_comm_emoji_item=0x7f0300b5;
    public static final int umeng_comm_empty_view=0x7f0300b6;
    public static final int umeng_comm_feed_detail=0x7f0300b7;
    public static final int umeng_comm_feed_detail_content_layout=0x7f0300b8;
    public static final int umeng_comm_feed_detail_fragment=0x7f0300b9;
    public static final int umeng_comm_feed_detail_header=0x7f0300ba;
    public static final int umeng_comm_feed_lv_item=0x7f0300bb;
    public static final int umeng_comm_feeds_activity=0x7f0300bc;
    public static final int umeng_comm_feeds_follow=0x7f0300bd;
    public static final int umeng_comm_feeds_frgm_layout=0x7f0300be;
    public static final int umeng_comm_find_layout=0x7f0300bf;
    public static final int umeng_comm_followed_topic_layout=0x7f0300c0;
    public static final int umeng_comm_followed_topic_lv_item=0x7f0300c1;
    public static final int umeng_comm_followed_user_layout=0x7f0300c2;
    public static final int umeng_comm_followed_user_lv_item=0x7f0300c3;
    public static final int umeng_comm_fragment_title=0x7f0300c4;
    public static final int umeng_comm_friends_frag=0x7f0300c5;
    public static final int umeng_comm_friends_item=0x7f0300c6;
    public static final int umeng_comm_gender_select=0x7f0300c7;
    public static final int umeng_comm_guide_activity=0x7f0300c8;
    public static final int umeng_comm_image_browser=0x7f0300c9;
    public static final int umeng_comm_image_selected_item=0x7f0300ca;
    public static final int umeng_comm_imagepicker_album_item=0x7f0300cb;
    public static final int umeng_comm_imagepicker_photo_item=0x7f0300cc;
    public static final int umeng_comm_imagepicker_photopreview=0x7f0300cd;
    public static final int umeng_comm_imagepicker_photoselector=0x7f0300ce;
    public static final int umeng_comm_imagepicker_view_photopreview=0x7f0300cf;
    public static final int umeng_comm_images_gv=0x7f0300d0;
    public static final int umeng_comm_img_browser_item_layout=0x7f0300d1;
    public static final int umeng_comm_img_browser_layout=0x7f0300d2;
    public static final int umeng_comm_like_user_activity=0x7f0300d3;
    public static final int umeng_comm_like_user_header=0x7f0300d4;
    public static final int umeng_comm_like_user_item=0x7f0300d5;
    public static final int umeng_comm_listview=0x7f0300d6;
    /**
     * This footer entry and the plain listview entry before it are separate constants with
     * adjacent values, so code asking for one cannot be satisfied by the other. Each name maps to
     * one value and is not an alias.
     */
    public static final int umeng_comm_listview_footer=0x7f0300d7;
    public static final int umeng_comm_loadding_dialog=0x7f0300d8;
    public static final int umeng_comm_location_feed_activity=0x7f0300d9;
    public static final int umeng_comm_login_dialog=0x7f0300da;
    public static final int umeng_comm_more_dialog_layout=0x7f0300db;
    public static final int umeng_comm_msg_comment=0x7f0300dc;
    public static final int umeng_comm_msg_comment_footer=0x7f0300dd;
    public static final int umeng_comm_msg_comment_item=0x7f0300de;
    public static final int umeng_comm_my_comment_layout=0x7f0300df;
    public static final int umeng_comm_my_like_layout=0x7f0300e0;
    public static final int umeng_comm_my_msg_layout=0x7f0300e1;
    public static final int umeng_comm_no_data=0x7f0300e2;
    public static final int umeng_comm_notify_activity=0x7f0300e3;
    public static final int umeng_comm_notify_fragment=0x7f0300e4;
    public static final int umeng_comm_notify_item=0x7f0300e5;
    public static final int umeng_comm_pic_clip=0x7f0300e6;
    public static final int umeng_comm_post_feed_layout=0x7f0300e7;
    public static final int umeng_comm_post_image_prev=0x7f0300e8;
    /**
     * Values here are plain ints with no type checking, so passing one to an API that expects a
     * different kind of identifier compiles without error. Only the name tells the reader which
     * kind of constant it is.
     */
    public static final int umeng_comm_progressbar=0x7f0300e9;
    public static final int umeng_comm_push_setting=0x7f0300ea;
    public static final int umeng_comm_radio_button_item=0x7f0300eb;
    public static final int umeng_comm_recommend_user_layout=0x7f0300ec;
    public static final int umeng_comm_relative_user_gallery_item=0x7f0300ed;
    public static final int umeng_comm_report_reply_comment_dialog=0x7f0300ee;
    public static final int umeng_comm_search=0x7f0300ef;
    public static final int umeng_comm_search_activity=0x7f0300f0;
    public static final int umeng_comm_search_header_view=0x7f0300f1;
    public static final int umeng_comm_select_images_gv_item=0x7f0300f2;
    public static final int umeng_comm_setting=0x7f0300f3;
    public static final int umeng_comm_setting_activity=0x7f0300f4;
    public static final int umeng_comm_setting_title_bar=0x7f0300f5;
    public static final int umeng_comm_share_dialog_layout=0x7f0300f6;
    public static final int umeng_comm_title_layout=0x7f0300f7;
    public static final int umeng_comm_topic_detail_layout=0x7f0300f8;
    public static final int umeng_comm_topic_info=0x7f0300f9;
    public static final int umeng_comm_topic_recommend=0x7f0300fa;
    public static final int umeng_comm_topic_search=0x7f0300fb;
    public static final int umeng_comm_topic_search_title_bar=0x7f0300fc;
    public static final int umeng_comm_topic_select=0x7f0300fd;
    public static final int umeng_comm_user_info_layout=0x7f0300fe;
    /**
     * The umeng_socialize entries start here and continue the same count without a break, running
     * from 0x7f0300ff to 0x7f03010e. The step from 0xff to 0x100 is ordinary hexadecimal carry and
     * not a gap, so these values stay contiguous with the umeng_comm block above.
     */
    public static final int umeng_socialize_at_item=0x7f0300ff;
    public static final int umeng_socialize_at_overlay=0x7f030100;
    public static final int umeng_socialize_at_view=0x7f030101;
    public static final int umeng_socialize_base_alert_dialog=0x7f030102;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f030103;
    public static final int umeng_socialize_bind_select_dialog=0x7f030104;
    public static final int umeng_socialize_composer_header=0x7f030105;
    public static final int umeng_socialize_failed_load_page=0x7f030106;
    public static final int umeng_socialize_full_alert_dialog=0x7f030107;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030108;
    public static final int umeng_socialize_full_curtain=0x7f030109;
    public static final int umeng_socialize_oauth_dialog=0x7f03010a;
    public static final int umeng_socialize_post_share=0x7f03010b;
    public static final int umeng_socialize_shareboard_item=0x7f03010c;
    public static final int umeng_socialize_simple_spinner_item=0x7f03010d;
    /**
     * This is the last and highest constant at 0x7f03010e. Any entry added after it would continue
     * the sequence at the next value, keeping every value unique across the three name groups.
     */
    public static final int umeng_socialize_titile_bar=0x7f03010e;
}
