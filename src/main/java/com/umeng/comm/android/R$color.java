/*
 * Holds the color resource ids as compile-time constants that callers hand to the Android resource
 * APIs to get a color value. Each value must match the id that resource packaging gave the color.
 * A stale or hand-edited value makes a lookup return a different color, or throw
 * Resources.NotFoundException when no resource has that id. Declaration follows the names, not the
 * ids, so no code should rely on declaration order to walk the colors.
 */
package com.umeng.comm.android;

public final class R$color {
    /** radio button
     */
    public static final int radio_button_selected_color = 2131099678;
    /**
     * Its id is one above radio_button_selected_color, so the selected and unselected colors are
     * neighbours in the id sequence.
     */
    public static final int radio_button_unselected_color = 2131099679;
    /**
     * With umeng_comm_photo_preview_bg at 2131099677 this fills the gap below the radio button ids
     * at 2131099678.
     */
    public static final int umeng_comm_clip_image_paint = 2131099676;
    public static final int umeng_comm_color_group = 2131099649;
    public static final int umeng_comm_comments_bg = 2131099648;
    public static final int umeng_comm_divider = 2131099652;
    public static final int umeng_comm_edit_bg = 2131099659;
    public static final int umeng_comm_feed_layout_bg_color = 2131099668;
    public static final int umeng_comm_grid_divider_line = 2131099660;
    public static final int umeng_comm_linked_text = 2131099661;
    public static final int umeng_comm_list_item_bgcolor = 2131099651;
    public static final int umeng_comm_list_item_textcolor = 2131099650;
    /**
     * This id and umeng_comm_toogle_color, at 2131099772 and 2131099773, lie outside the unbroken
     * run from 2131099648 to 2131099694 that holds the other 47 colors.
     */
    public static final int umeng_comm_location_text = 2131099772;
    public static final int umeng_comm_loction_text_color = 2131099667;
    /**
     * The four header colors take four consecutive ids, 2131099672 to 2131099675, in the same
     * order as their numeric suffixes.
     */
    public static final int umeng_comm_lv_header_color1 = 2131099672;
    public static final int umeng_comm_lv_header_color2 = 2131099673;
    public static final int umeng_comm_lv_header_color3 = 2131099674;
    public static final int umeng_comm_lv_header_color4 = 2131099675;
    public static final int umeng_comm_photo_preview_bg = 2131099677;
    public static final int umeng_comm_radio_stroke_color = 2131099680;
    public static final int umeng_comm_skip_text_color = 2131099670;
    public static final int umeng_comm_text_color_origin = 2131099662;
    public static final int umeng_comm_text_default_color = 2131099665;
    public static final int umeng_comm_text_friends_list = 2131099655;
    public static final int umeng_comm_text_share_content = 2131099656;
    public static final int umeng_comm_text_time = 2131099653;
    public static final int umeng_comm_text_title = 2131099654;
    public static final int umeng_comm_text_topic_light_color = 2131099663;
    public static final int umeng_comm_text_ucenter = 2131099658;
    public static final int umeng_comm_toogle_color = 2131099773;
    public static final int umeng_comm_topic_tip_bg = 2131099671;
    public static final int umeng_comm_ucenter_bg = 2131099657;
    public static final int umeng_comm_url_color = 2131099681;
    public static final int umeng_comm_user_center_title_color = 2131099666;
    public static final int umeng_comm_white_color = 2131099669;
    public static final int umeng_comm_wrapper_text_color = 2131099664;
    /**
     * The umeng_socialize colors fill the top of the run, 13 ids from 2131099682 to 2131099694,
     * above the last umeng_comm id in the run, umeng_comm_url_color at 2131099681.
     */
    public static final int umeng_socialize_color_group = 2131099683;
    public static final int umeng_socialize_comments_bg = 2131099682;
    public static final int umeng_socialize_divider = 2131099686;
    public static final int umeng_socialize_edit_bg = 2131099693;
    public static final int umeng_socialize_grid_divider_line = 2131099694;
    public static final int umeng_socialize_list_item_bgcolor = 2131099685;
    public static final int umeng_socialize_list_item_textcolor = 2131099684;
    public static final int umeng_socialize_text_friends_list = 2131099689;
    public static final int umeng_socialize_text_share_content = 2131099690;
    public static final int umeng_socialize_text_time = 2131099687;
    public static final int umeng_socialize_text_title = 2131099688;
    public static final int umeng_socialize_text_ucenter = 2131099692;
    public static final int umeng_socialize_ucenter_bg = 2131099691;
}
