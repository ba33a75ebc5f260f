/*
 * Holds the IDs of the app's colour resources, one public static final int per colour. Code passes
 * them to Android APIs that resolve an ID to the colour for the current configuration. All 126
 * fields share the prefix 0x7f06 and take each entry index from 0x00 to 0x7d exactly once. The
 * class has no methods or state; the values are only read.
 */
package com.example.k_line;

/**
 * Each constant is inlined into referencing classes by the compiler. Editing a value therefore
 * reaches only code that is compiled again against this class.
 */
public final class R$color {
	/**
	 * Fields are sorted by name, so related names do not imply nearby IDs. This field's index 0x71
	 * is far from the 0x2f to 0x31 of its three siblings below.
	 */
	public static final int abc_search_url_text_holo=0x7f060071;
	public static final int abc_search_url_text_normal=0x7f06002f;
	public static final int abc_search_url_text_pressed=0x7f060031;
	public static final int abc_search_url_text_selected=0x7f060030;
	public static final int account_stock_title_color=0x7f06006f;
	public static final int account_title_color=0x7f06006e;
	/**
	 * This value is a resource ID, not a colour. Resolve it through a Context's Resources before
	 * drawing. Passing 0x7f060034 directly to a method that expects an ARGB int paints whatever
	 * colour those bits spell.
	 */
	public static final int black=0x7f060034;
	public static final int block=0x7f060040;
	public static final int blue=0x7f060038;
	public static final int devide_line=0x7f060033;
	public static final int dialog_left=0x7f060069;
	public static final int dialog_right=0x7f06006a;
	public static final int down_color=0x7f060056;
	public static final int find_color=0x7f06006b;
	public static final int friedns_red=0x7f060047;
	public static final int friend_table_color=0x7f060048;
	public static final int gold_color=0x7f060039;
	public static final int gold_stock_color=0x7f06005f;
	public static final int gray=0x7f06003a;
	public static final int green=0x7f060041;
	public static final int init_color=0x7f060057;
	public static final int item_title_color=0x7f060049;
	public static final int k_acc=0x7f060050;
	public static final int k_back_line=0x7f060051;
	public static final int k_down=0x7f06004e;
	public static final int k_right=0x7f06004f;
	public static final int k_up=0x7f06004d;
	public static final int line_color=0x7f06003e;
	/**
	 * Name order puts ma10 and ma20 before ma5. Yet their IDs, 0x52, 0x53 and 0x54, run ma5, ma10,
	 * ma20, so line order and ID order differ here too.
	 */
	public static final int ma10=0x7f060053;
	public static final int ma20=0x7f060054;
	public static final int ma5=0x7f060052;
	public static final int macd_average=0x7f060060;
	public static final int macd_down=0x7f060061;
	public static final int macd_up=0x7f060062;
	public static final int main_bg=0x7f06006d;
	public static final int mime_bac=0x7f060035;
	public static final int mime_line=0x7f060036;
	public static final int mime_line_select=0x7f060037;
	public static final int mm_actbtn_text=0x7f060072;
	public static final int mm_btn_text=0x7f060073;
	public static final int mm_choice_text_color=0x7f060074;
	public static final int mm_hyper_text=0x7f060075;
	public static final int mm_list_textcolor_one=0x7f060076;
	public static final int mm_list_textcolor_time=0x7f060077;
	public static final int mm_pref_summary=0x7f060078;
	public static final int mm_pref_title=0x7f060079;
	public static final int mm_style_one_btn_text=0x7f06007a;
	public static final int mm_style_two_btn_text=0x7f06007b;
	public static final int number_selected_color=0x7f060070;
	public static final int orange=0x7f060059;
	public static final int pay_color=0x7f06003c;
	public static final int pay_text_color=0x7f06003d;
	public static final int player_info_color=0x7f06005c;
	public static final int radio_button_selected_color=0x7f06001e;
	public static final int radio_button_unselected_color=0x7f06001f;
	public static final int radio_nor=0x7f060065;
	public static final int radio_select=0x7f060064;
	public static final int rank_full_btn=0x7f060063;
	public static final int record=0x7f06004c;
	public static final int red=0x7f06003f;
	public static final int result_border=0x7f060068;
	public static final int result_color=0x7f060067;
	public static final int shop=0x7f06004b;
	public static final int spv_bg=0x7f060066;
	public static final int stock_green=0x7f060042;
	public static final int stock_item_click=0x7f060044;
	public static final int stock_red=0x7f060043;
	public static final int textcolor=0x7f060046;
	public static final int tintgray=0x7f06003b;
	public static final int trans=0x7f06006c;
	public static final int transparent=0x7f06004a;
	public static final int tv_update_back=0x7f06005d;
	public static final int tv_update_get=0x7f06005e;
	public static final int umeng_comm_clip_image_paint=0x7f06001c;
	public static final int umeng_comm_color_group=0x7f060001;
	/**
	 * This field holds index 0x0000, the lowest in the class. The highest index, 0x7d, belongs to
	 * a field further down.
	 */
	public static final int umeng_comm_comments_bg=0x7f060000;
	public static final int umeng_comm_divider=0x7f060004;
	public static final int umeng_comm_edit_bg=0x7f06000b;
	public static final int umeng_comm_feed_layout_bg_color=0x7f060014;
	public static final int umeng_comm_grid_divider_line=0x7f06000c;
	public static final int umeng_comm_linked_text=0x7f06000d;
	public static final int umeng_comm_list_item_bgcolor=0x7f060003;
	public static final int umeng_comm_list_item_textcolor=0x7f060002;
	public static final int umeng_comm_location_text=0x7f06007c;
	public static final int umeng_comm_loction_text_color=0x7f060013;
	public static final int umeng_comm_lv_header_color1=0x7f060018;
	public static final int umeng_comm_lv_header_color2=0x7f060019;
	public static final int umeng_comm_lv_header_color3=0x7f06001a;
	public static final int umeng_comm_lv_header_color4=0x7f06001b;
	public static final int umeng_comm_photo_preview_bg=0x7f06001d;
	public static final int umeng_comm_radio_stroke_color=0x7f060020;
	public static final int umeng_comm_skip_text_color=0x7f060016;
	public static final int umeng_comm_text_color_origin=0x7f06000e;
	public static final int umeng_comm_text_default_color=0x7f060011;
	public static final int umeng_comm_text_friends_list=0x7f060007;
	public static final int umeng_comm_text_share_content=0x7f060008;
	public static final int umeng_comm_text_time=0x7f060005;
	public static final int umeng_comm_text_title=0x7f060006;
	public static final int umeng_comm_text_topic_light_color=0x7f06000f;
	public static final int umeng_comm_text_ucenter=0x7f06000a;
	/**
	 * This field holds index 0x7d (125), the top of the 126 contiguous IDs from 0x7f060000 to
	 * 0x7f06007d.
	 */
	public static final int umeng_comm_toogle_color=0x7f06007d;
	public static final int umeng_comm_topic_tip_bg=0x7f060017;
	public static final int umeng_comm_ucenter_bg=0x7f060009;
	public static final int umeng_comm_url_color=0x7f060021;
	public static final int umeng_comm_user_center_title_color=0x7f060012;
	public static final int umeng_comm_white_color=0x7f060015;
	public static final int umeng_comm_wrapper_text_color=0x7f060010;
	public static final int umeng_socialize_color_group=0x7f060023;
	public static final int umeng_socialize_comments_bg=0x7f060022;
	public static final int umeng_socialize_divider=0x7f060026;
	public static final int umeng_socialize_edit_bg=0x7f06002d;
	public static final int umeng_socialize_grid_divider_line=0x7f06002e;
	public static final int umeng_socialize_list_item_bgcolor=0x7f060025;
	public static final int umeng_socialize_list_item_textcolor=0x7f060024;
	public static final int umeng_socialize_text_friends_list=0x7f060029;
	public static final int umeng_socialize_text_share_content=0x7f06002a;
	public static final int umeng_socialize_text_time=0x7f060027;
	public static final int umeng_socialize_text_title=0x7f060028;
	public static final int umeng_socialize_text_ucenter=0x7f06002c;
	public static final int umeng_socialize_ucenter_bg=0x7f06002b;
	public static final int up_color=0x7f060055;
	public static final int update_back=0x7f06005a;
	public static final int update_get=0x7f06005b;
	public static final int user_item_color=0x7f060058;
	public static final int white=0x7f060032;
	public static final int yellow=0x7f060045;
}
