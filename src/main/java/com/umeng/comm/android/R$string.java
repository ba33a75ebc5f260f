/*
 * Maps names to integer identifiers of string resources, one public static final int per string,
 * for Android lookups such as Context.getString, Resources.getString or TextView.setText(int) that
 * turn an identifier into text at run time. The class holds no state and no logic. Each field is a
 * compile-time constant, so any class that reads one gets the number copied into its own compiled
 * code and must be recompiled to see a changed value. None of these fields hold the text itself;
 * it is fetched from the app's resources when one of these numbers is looked up.
 */
package com.umeng.comm.android;

/**
 * Final and made only of static constants, so there is nothing to subclass and no initialization
 * order to respect between fields. Because every field is a constant expression, the names may
 * also serve as case labels in a switch over an int that holds one of these identifiers.
 */
public final class R$string {
    /**
     * The four pull_to_refresh_ constants are listed by name, not by value: refreshing_label is
     * 2131230973 while release_label is 2131230972. Declaration order therefore says nothing about
     * numeric order, and code must never reach a neighbouring string by adding 1 to an identifier.
     */
    public static final int pull_to_refresh_pull_label = 2131230971;
    public static final int pull_to_refresh_refreshing_label = 2131230973;
    public static final int pull_to_refresh_release_label = 2131230972;
    /**
     * This constant (2131230974) and umeng_comm_pull_to_refresh_tap_label (2131230747) are
     * separate identifiers, so text looked up through one name is independent of text looked up
     * through the other; switching a caller from one to the other changes which resource it shows.
     */
    public static final int pull_to_refresh_tap_label = 2131230974;
    /**
     * umeng_comm_3rdparty_login (2131230729) and umeng_socialize_3rdparty_login (2131230721) share
     * a suffix but not a value, so each lookup returns its own resource and the two cannot be used
     * interchangeably without changing what is displayed.
     */
    public static final int umeng_comm_3rdparty_login = 2131230729;
    public static final int umeng_comm_account_setting = 2131230784;
    public static final int umeng_comm_admin_notify = 2131230961;
    public static final int umeng_comm_age = 2131230782;
    public static final int umeng_comm_album = 2131230922;
    public static final int umeng_comm_all = 2131230900;
    public static final int umeng_comm_all_msg = 2131230899;
    public static final int umeng_comm_back = 2131230967;
    public static final int umeng_comm_before_save = 2131230878;
    public static final int umeng_comm_bulletin_tips = 2131230914;
    public static final int umeng_comm_camera = 2131230755;
    /**
     * umeng_comm_cancel (2131230753), umeng_comm_text_cancel (2131230843) and
     * umeng_socialize_cancel_btn_str (2131231026) are three distinct identifiers. A resource
     * lookup with each returns the text stored for that number alone, so replacing one constant
     * with another in a caller swaps the resource shown even where the names look alike.
     */
    public static final int umeng_comm_cancel = 2131230753;
    public static final int umeng_comm_cancel_favorites = 2131230925;
    public static final int umeng_comm_cancel_favorites_failed = 2131230927;
    public static final int umeng_comm_cancel_favorites_success = 2131230929;
    public static final int umeng_comm_cancel_follow = 2131230749;
    /**
     * Here the failure identifier (2131230840) is one above the success identifier (2131230839),
     * while the names list failure first. Code choosing between a success and a failure message
     * must name each constant rather than compute one from the other with +1 or -1.
     */
    public static final int umeng_comm_cancel_like_failed = 2131230840;
    public static final int umeng_comm_cancel_like_success = 2131230839;
    public static final int umeng_comm_close_community = 2131230959;
    public static final int umeng_comm_colon = 2131230826;
    public static final int umeng_comm_come_from = 2131230942;
    public static final int umeng_comm_comment = 2131230909;
    public static final int umeng_comm_comment_load_more = 2131230752;
    public static final int umeng_comm_comment_text_max = 2131230945;
    public static final int umeng_comm_comment_text_overflow = 2131230944;
    public static final int umeng_comm_comment_text_spammered = 2131230853;
    public static final int umeng_comm_confirm_spam = 2131230758;
    public static final int umeng_comm_content_invalid = 2131230800;
    public static final int umeng_comm_content_short_tips = 2131230960;
    public static final int umeng_comm_count = 2131230970;
    public static final int umeng_comm_data_empty = 2131230857;
    public static final int umeng_comm_data_failed = 2131230860;
    public static final int umeng_comm_delete_comment = 2131230762;
    public static final int umeng_comm_delete_comment_failed = 2131230763;
    public static final int umeng_comm_delete_failed = 2131230814;
    public static final int umeng_comm_delete_feed = 2131230757;
    public static final int umeng_comm_delete_feed_tips = 2131230848;
    public static final int umeng_comm_delete_photo = 2131230764;
    public static final int umeng_comm_delete_success = 2131230815;
    public static final int umeng_comm_delete_tips = 2131230849;
    public static final int umeng_comm_desc = 2131230765;
    public static final int umeng_comm_device_forbidden = 2131230940;
    public static final int umeng_comm_device_forbiddened = 2131230950;
    public static final int umeng_comm_do_not_reply_yourself = 2131230943;
    public static final int umeng_comm_do_not_spam_yourself = 2131230949;
    public static final int umeng_comm_do_not_spam_yourself_content = 2131230948;
    public static final int umeng_comm_dots = 2131230907;
    public static final int umeng_comm_duplicate_name = 2131230877;
    /**
     * The field is an int, not text: string concatenation such as "" + umeng_comm_edittext_hint
     * yields "2131230728", and String.valueOf gives the same digits. To get the words, the value
     * has to go through a resource lookup such as getString or an overload like setText(int) that
     * takes an identifier.
     */
    public static final int umeng_comm_edittext_hint = 2131230728;
    public static final int umeng_comm_fans_num = 2131230882;
    public static final int umeng_comm_favoriets_list = 2131230933;
    public static final int umeng_comm_favorites = 2131230924;
    public static final int umeng_comm_favorites_failed = 2131230926;
    public static final int umeng_comm_favorites_overflow = 2131230941;
    public static final int umeng_comm_favorites_success = 2131230928;
    public static final int umeng_comm_feed_deleted = 2131230856;
    public static final int umeng_comm_feed_detail = 2131230823;
    public static final int umeng_comm_feed_spam_deleted = 2131230955;
    public static final int umeng_comm_feed_unavailable = 2131230951;
    public static final int umeng_comm_feeds_num = 2131230881;
    public static final int umeng_comm_female = 2131230780;
    public static final int umeng_comm_fetching_loc = 2131230801;
    public static final int umeng_comm_fetching_loc_failed = 2131230802;
    public static final int umeng_comm_fetching_topics = 2131230741;
    public static final int umeng_comm_find = 2131230891;
    public static final int umeng_comm_first_image = 2131230831;
    public static final int umeng_comm_follow_cancel_failed = 2131230797;
    public static final int umeng_comm_follow_cancel_success = 2131230798;
    public static final int umeng_comm_follow_topic = 2131230736;
    public static final int umeng_comm_follow_user_failed = 2131230795;
    public static final int umeng_comm_follow_user_success = 2131230796;
    public static final int umeng_comm_followed_no_user = 2131230809;
    public static final int umeng_comm_followed_topic = 2131230732;
    public static final int umeng_comm_followed_user = 2131230733;
    public static final int umeng_comm_followed_user_failed = 2131230808;
    public static final int umeng_comm_forward = 2131230908;
    public static final int umeng_comm_friends = 2131230745;
    public static final int umeng_comm_gender = 2131230781;
    public static final int umeng_comm_has_favorited = 2131230930;
    /**
     * Resources.getString throws Resources.NotFoundException when the number passed is not in the
     * resource table packaged with the app, so a constant here that is out of step with the built
     * resources fails at lookup time rather than at compile time.
     */
    public static final int umeng_comm_http_conn_failed = 2131230862;
    public static final int umeng_comm_http_req_failed = 2131230947;
    public static final int umeng_comm_http_time_out = 2131230863;
    public static final int umeng_comm_image_overflow = 2131230756;
    public static final int umeng_comm_invalid_feed = 2131230946;
    public static final int umeng_comm_invalid_req = 2131230952;
    public static final int umeng_comm_invalid_token = 2131230905;
    public static final int umeng_comm_last_image = 2131230830;
    public static final int umeng_comm_lastes_friends = 2131230746;
    public static final int umeng_comm_like = 2131230910;
    public static final int umeng_comm_like_failed = 2131230837;
    public static final int umeng_comm_like_success = 2131230838;
    /**
     * Holding identifiers as plain int means nothing in the type system separates a string
     * identifier from a style, layout or other resource identifier. Passing one of these where
     * another kind is expected compiles without complaint and only goes wrong when the platform
     * resolves the number.
     */
    public static final int umeng_comm_like_user_title = 2131230912;
    public static final int umeng_comm_liked = 2131230836;
    public static final int umeng_comm_liked_you = 2131230938;
    public static final int umeng_comm_load = 2131230803;
    public static final int umeng_comm_load_complete = 2131230806;
    public static final int umeng_comm_load_delete_failed = 2131230834;
    public static final int umeng_comm_load_delete_success = 2131230835;
    public static final int umeng_comm_load_failed = 2131230841;
    public static final int umeng_comm_load_more = 2131230750;
    public static final int umeng_comm_load_topic_failed = 2131230827;
    public static final int umeng_comm_load_userinfo_failed = 2131230833;
    /**
     * The fields are final, so wording cannot be changed at run time by reassigning a constant. A
     * caller that needs different text passes a different constant, or the resource stored under
     * this number is changed.
     */
    public static final int umeng_comm_loading = 2131230751;
    public static final int umeng_comm_login = 2131230725;
    public static final int umeng_comm_login_failed = 2131230812;
    public static final int umeng_comm_login_statement = 2131230726;
    public static final int umeng_comm_login_user_invalid = 2131230866;
    public static final int umeng_comm_login_username_sensitive = 2131230874;
    public static final int umeng_comm_logining = 2131230777;
    public static final int umeng_comm_logout_failed = 2131230858;
    public static final int umeng_comm_male = 2131230779;
    public static final int umeng_comm_max_img_limit_reached = 2131230969;
    public static final int umeng_comm_more_than_max = 2131230963;
    public static final int umeng_comm_my_fans = 2131230734;
    public static final int umeng_comm_my_friends = 2131230799;
    public static final int umeng_comm_myself = 2131230894;
    public static final int umeng_comm_name = 2131230962;
    public static final int umeng_comm_new_post = 2131230727;
    public static final int umeng_comm_nickname = 2131230778;
    public static final int umeng_comm_no_content = 2131230832;
    public static final int umeng_comm_no_data = 2131230934;
    public static final int umeng_comm_no_fans = 2131230936;
    public static final int umeng_comm_no_favourite_feed = 2131230939;
    public static final int umeng_comm_no_focus_topic = 2131230937;
    public static final int umeng_comm_no_follow_unfollow_myself = 2131230896;
    public static final int umeng_comm_no_followed_user = 2131230935;
    public static final int umeng_comm_no_new_friends = 2131230813;
    public static final int umeng_comm_no_newfeed_tips = 2131230915;
    public static final int umeng_comm_no_nextpage = 2131230916;
    public static final int umeng_comm_no_push = 2131230871;
    public static final int umeng_comm_no_recommend_topic = 2131230903;
    public static final int umeng_comm_no_recommend_user = 2131230895;
    public static final int umeng_comm_no_search_feed = 2131230902;
    public static final int umeng_comm_no_search_user = 2131230901;
    public static final int umeng_comm_no_topic = 2131230865;
    public static final int umeng_comm_not_choose_image = 2131230829;
    public static final int umeng_comm_not_favorited = 2131230931;
    public static final int umeng_comm_not_have_more = 2131230828;
    public static final int umeng_comm_not_network = 2131230870;
    public static final int umeng_comm_not_support = 2131230720;
    public static final int umeng_comm_notify = 2131230743;
    /**
     * umeng_comm_ok (2131230742), umeng_comm_sure (2131230965) and umeng_comm_text_confirm
     * (2131230842) are separate identifiers with separate resources behind them; code that
     * compares an identifier against one of them with == will not match the others.
     */
    public static final int umeng_comm_ok = 2131230742;
    public static final int umeng_comm_origin_feed_delete = 2131230876;
    public static final int umeng_comm_origin_image = 2131230786;
    public static final int umeng_comm_other = 2131230893;
    public static final int umeng_comm_overflow_tips = 2131230861;
    public static final int umeng_comm_parse_image_failed = 2131230824;
    public static final int umeng_comm_post_comment_failed = 2131230761;
    public static final int umeng_comm_post_comment_success = 2131230760;
    public static final int umeng_comm_posted_msg = 2131230731;
    public static final int umeng_comm_prev = 2131230754;
    public static final int umeng_comm_preview = 2131230744;
    public static final int umeng_comm_pull_to_refresh_tap_label = 2131230747;
    public static final int umeng_comm_realtime = 2131230887;
    public static final int umeng_comm_recent_photos = 2131230964;
    public static final int umeng_comm_recommend = 2131230892;
    public static final int umeng_comm_recommend_friends = 2131230885;
    public static final int umeng_comm_recommend_nearby = 2131230886;
    public static final int umeng_comm_recommend_topic = 2131230888;
    public static final int umeng_comm_recommend_user = 2131230884;
    public static final int umeng_comm_relation_user = 2131230898;
    public static final int umeng_comm_reply = 2131230825;
    public static final int umeng_comm_report_feed_tips = 2131230850;
    public static final int umeng_comm_req_failed = 2131230807;
    public static final int umeng_comm_request_failed = 2131230957;
    public static final int umeng_comm_request_location_failed = 2131230923;
    public static final int umeng_comm_save = 2131230785;
    public static final int umeng_comm_save_photo_failed = 2131230958;
    public static final int umeng_comm_save_pic_failed = 2131230880;
    public static final int umeng_comm_save_pic_success = 2131230879;
    public static final int umeng_comm_search = 2131230805;
    public static final int umeng_comm_search_content = 2131230904;
    public static final int umeng_comm_search_friend = 2131230787;
    public static final int umeng_comm_search_hint = 2131230737;
    public static final int umeng_comm_search_key = 2131230739;
    public static final int umeng_comm_search_keyword_input = 2131230740;
    public static final int umeng_comm_search_location = 2131230788;
    public static final int umeng_comm_search_topic_failed = 2131230738;
    public static final int umeng_comm_search_view_hint = 2131230906;
    public static final int umeng_comm_select_photos = 2131230966;
    public static final int umeng_comm_send = 2131230775;
    /**
     * The four send constants are declared as send, send_failed, send_ing, send_success, but their
     * values run the other way: 2131230775, 2131230774, 2131230773, 2131230772. A loop or range
     * check over identifiers ordered by declaration would therefore visit them backwards.
     */
    public static final int umeng_comm_send_failed = 2131230774;
    public static final int umeng_comm_send_ing = 2131230773;
    public static final int umeng_comm_send_success = 2131230772;
    public static final int umeng_comm_setting = 2131230820;
    public static final int umeng_comm_setting_logout = 2131230821;
    public static final int umeng_comm_setting_msg = 2131230819;
    public static final int umeng_comm_setting_push = 2131230822;
    public static final int umeng_comm_setting_user = 2131230816;
    public static final int umeng_comm_share_success = 2131230872;
    public static final int umeng_comm_skip = 2131230883;
    public static final int umeng_comm_sure = 2131230965;
    public static final int umeng_comm_sure_spam = 2131230932;
    public static final int umeng_comm_taking_pictures = 2131230968;
    public static final int umeng_comm_telephone = 2131230783;
    public static final int umeng_comm_text_cancel = 2131230843;
    public static final int umeng_comm_text_confirm = 2131230842;
    public static final int umeng_comm_text_dont_show_location = 2131230847;
    public static final int umeng_comm_text_load_more_db = 2131230844;
    public static final int umeng_comm_text_load_over = 2131230845;
    public static final int umeng_comm_text_login_modul = 2131230855;
    public static final int umeng_comm_text_my_location = 2131230846;
    public static final int umeng_comm_text_spammer_failed = 2131230854;
    public static final int umeng_comm_text_spammer_success = 2131230851;
    public static final int umeng_comm_text_spammered = 2131230852;
    public static final int umeng_comm_this_feed = 2131230759;
    public static final int umeng_comm_topic = 2131230921;
    /**
     * By value the topic_ results run create_success 2131230766, create_failed 2131230767,
     * follow_success 2131230768, follow_failed 2131230769, cancel_success 2131230770,
     * cancel_failed 2131230771. That is the reverse of how these six are listed here, another case
     * where name order and number order disagree.
     */
    public static final int umeng_comm_topic_cancel_failed = 2131230771;
    public static final int umeng_comm_topic_cancel_success = 2131230770;
    public static final int umeng_comm_topic_create_failed = 2131230767;
    public static final int umeng_comm_topic_create_success = 2131230766;
    public static final int umeng_comm_topic_follow_failed = 2131230769;
    public static final int umeng_comm_topic_follow_success = 2131230768;
    public static final int umeng_comm_topic_followed = 2131230735;
    public static final int umeng_comm_topic_has_deleted = 2131230897;
    public static final int umeng_comm_topic_has_focused = 2131230917;
    public static final int umeng_comm_topic_has_not_focused = 2131230918;
    public static final int umeng_comm_topic_no_desc = 2131230859;
    public static final int umeng_comm_topic_search_no_keyword = 2131230776;
    public static final int umeng_comm_topic_tip_female = 2131230890;
    public static final int umeng_comm_topic_tip_male = 2131230889;
    public static final int umeng_comm_unlike = 2131230911;
    public static final int umeng_comm_update_icon_failed = 2131230956;
    public static final int umeng_comm_update_info_success = 2131230811;
    public static final int umeng_comm_update_user_icon = 2131230818;
    public static final int umeng_comm_update_user_info = 2131230817;
    public static final int umeng_comm_update_userinfo_failed = 2131230810;
    public static final int umeng_comm_url_detail = 2131230953;
    public static final int umeng_comm_user_center = 2131230789;
    public static final int umeng_comm_user_center_no_age = 2131230793;
    public static final int umeng_comm_user_center_no_age_valid = 2131230794;
    public static final int umeng_comm_user_center_no_name = 2131230792;
    public static final int umeng_comm_user_deleted = 2131230913;
    public static final int umeng_comm_user_favorites = 2131230790;
    public static final int umeng_comm_user_follow = 2131230748;
    public static final int umeng_comm_user_has_focused = 2131230919;
    public static final int umeng_comm_user_has_not_focused = 2131230920;
    public static final int umeng_comm_user_name_feed_invalid = 2131230869;
    public static final int umeng_comm_user_name_illegal_char = 2131230868;
    public static final int umeng_comm_user_name_tips = 2131230867;
    public static final int umeng_comm_user_notification = 2131230791;
    public static final int umeng_comm_user_spamed = 2131230954;
    public static final int umeng_comm_user_unusable = 2131230875;
    public static final int umeng_comm_username = 2131230730;
    public static final int umeng_comm_username_sensitive = 2131230873;
    public static final int umeng_comm_write_sth = 2131230864;
    public static final int umeng_comm_zero = 2131230804;
    /**
     * Its value, 2131231023, falls between umeng_socialize_text_add_custom_platform (2131231022)
     * and umeng_socialize_text_waitting_share (2131231024). Grouping these identifiers by name
     * prefix thus does not match grouping them by numeric value, so a range test cannot tell the
     * prefixes apart.
     */
    public static final int umeng_example_home_btn_plus = 2131231023;
    /**
     * Names from here on begin umeng_socialize_, but their values share one numeric space with the
     * umeng_comm_ constants: 2131230721 here sits directly above umeng_comm_not_support at
     * 2131230720. No numeric boundary separates the two name groups.
     */
    public static final int umeng_socialize_3rdparty_login = 2131230721;
    public static final int umeng_socialize_back = 2131230978;
    public static final int umeng_socialize_cancel_btn_str = 2131231026;
    public static final int umeng_socialize_comment = 2131230976;
    public static final int umeng_socialize_comment_detail = 2131230977;
    public static final int umeng_socialize_content_hint = 2131231025;
    public static final int umeng_socialize_fetch_info_failed = 2131230724;
    public static final int umeng_socialize_friends = 2131230980;
    public static final int umeng_socialize_img_des = 2131231028;
    public static final int umeng_socialize_load_userinfo = 2131230723;
    public static final int umeng_socialize_login = 2131230991;
    public static final int umeng_socialize_login_qq = 2131230990;
    public static final int umeng_socialize_login_statement = 2131230722;
    public static final int umeng_socialize_msg_hor = 2131230986;
    public static final int umeng_socialize_msg_min = 2131230985;
    public static final int umeng_socialize_msg_sec = 2131230984;
    public static final int umeng_socialize_near_At = 2131230979;
    public static final int umeng_socialize_network_break_alert = 2131230975;
    public static final int umeng_socialize_send = 2131230981;
    public static final int umeng_socialize_send_btn_str = 2131231027;
    public static final int umeng_socialize_share = 2131231029;
    public static final int umeng_socialize_share_content = 2131230989;
    public static final int umeng_socialize_text_add_custom_platform = 2131231022;
    public static final int umeng_socialize_text_authorize = 2131230993;
    public static final int umeng_socialize_text_choose_account = 2131230992;
    public static final int umeng_socialize_text_comment_hint = 2131230997;
    /**
     * Like every field in this class, this holds only a resource identifier, 2131231019. Any text
     * it refers to comes from a resource lookup with that number, not from the field itself.
     */
    public static final int umeng_socialize_text_douban_key = 2131231019;
    public static final int umeng_socialize_text_friend_list = 2131230998;
    public static final int umeng_socialize_text_loading_message = 2131231013;
    public static final int umeng_socialize_text_login_fail = 2131230996;
    public static final int umeng_socialize_text_qq_key = 2131231016;
    public static final int umeng_socialize_text_qq_zone_key = 2131231017;
    public static final int umeng_socialize_text_renren_key = 2131231018;
    public static final int umeng_socialize_text_sina_key = 2131231015;
    public static final int umeng_socialize_text_tencent_key = 2131231014;
    public static final int umeng_socialize_text_tencent_no_connection = 2131231000;
    public static final int umeng_socialize_text_tencent_no_install = 2131231003;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131231001;
    public static final int umeng_socialize_text_tencent_version_no_match = 2131231002;
    public static final int umeng_socialize_text_ucenter = 2131230995;
    public static final int umeng_socialize_text_unauthorize = 2131230994;
    public static final int umeng_socialize_text_visitor = 2131230999;
    public static final int umeng_socialize_text_waitting = 2131231004;
    public static final int umeng_socialize_text_waitting_message = 2131231012;
    public static final int umeng_socialize_text_waitting_qq = 2131231009;
    public static final int umeng_socialize_text_waitting_qzone = 2131231010;
    public static final int umeng_socialize_text_waitting_redirect = 2131231011;
    public static final int umeng_socialize_text_waitting_share = 2131231024;
    public static final int umeng_socialize_text_waitting_weixin = 2131231005;
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131231006;
    public static final int umeng_socialize_text_waitting_yixin = 2131231007;
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131231008;
    public static final int umeng_socialize_text_weixin_circle_key = 2131231021;
    public static final int umeng_socialize_text_weixin_key = 2131231020;
    public static final int umeng_socialize_tip_blacklist = 2131230982;
    public static final int umeng_socialize_tip_loginfailed = 2131230983;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131230987;
    public static final int umeng_socialize_ucenter_login_title_platform = 2131230988;

    /**
     * The constructor has no body and sets nothing. An instance gives access to nothing beyond the
     * static constants, which are read through the class name instead.
     */
    public R$string() {
    }
}
