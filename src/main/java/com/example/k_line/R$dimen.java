/*
 * Holds the IDs of the app's dimension resources, one public static final int per size or spacing.
 * Code passes them to Android APIs that resolve an ID to a size for the current display. All 106
 * fields share the prefix 0x7f07 and take each entry index from 0x00 to 0x69 exactly once. The
 * class has no methods or state.
 */
package com.example.k_line;

/**
 * Because every field is a compile-time constant, readers get a copy of the value at build time.
 * Changing an ID here needs a rebuild of each class that uses it.
 */
public final class R$dimen {
	/**
	 * Field names keep the resource names' case. Single_height is therefore a separate,
	 * case-sensitive identifier, and the number in a name such as dip10 or sp12 fixes only the
	 * name, not the size the ID resolves to.
	 */
	public static final int Single_height=0x7f070045;
	public static final int abc_action_bar_default_height=0x7f070034;
	public static final int abc_action_bar_icon_vertical_padding=0x7f070035;
	public static final int abc_action_bar_stacked_max_height=0x7f07003b;
	public static final int abc_action_bar_stacked_tab_max_width=0x7f070033;
	public static final int abc_action_bar_subtitle_bottom_margin=0x7f070039;
	public static final int abc_action_bar_subtitle_text_size=0x7f070037;
	public static final int abc_action_bar_subtitle_top_margin=0x7f070038;
	public static final int abc_action_bar_title_text_size=0x7f070036;
	public static final int abc_action_button_min_width=0x7f07003a;
	public static final int abc_config_prefDialogWidth=0x7f070032;
	public static final int abc_dropdownitem_icon_width=0x7f070041;
	public static final int abc_dropdownitem_text_padding_left=0x7f07003f;
	public static final int abc_dropdownitem_text_padding_right=0x7f070040;
	public static final int abc_panel_menu_list_width=0x7f07003c;
	public static final int abc_search_view_preferred_width=0x7f07003e;
	public static final int abc_search_view_text_min_width=0x7f07003d;
	public static final int activity_horizontal_margin=0x7f070042;
	public static final int activity_vertical_margin=0x7f070043;
	public static final int albumitem_content_height=0x7f07000a;
	public static final int albumitem_height=0x7f070009;
	public static final int albumitem_image_height=0x7f07000b;
	public static final int alphabet_size=0x7f070013;
	public static final int checkbox_height=0x7f07000c;
	public static final int collection_photo_toolbar_height=0x7f070012;
	/**
	 * The dip IDs run against the number in their names. dip80 holds 0x46, and each smaller number
	 * takes the next index up, ending with dip5 at 0x50.
	 */
	public static final int dip10=0x7f07004f;
	public static final int dip15=0x7f07004e;
	public static final int dip20=0x7f07004d;
	public static final int dip25=0x7f07004c;
	public static final int dip30=0x7f07004b;
	public static final int dip37=0x7f07004a;
	public static final int dip40=0x7f070049;
	public static final int dip5=0x7f070050;
	public static final int dip50=0x7f070048;
	public static final int dip70=0x7f070047;
	public static final int dip80=0x7f070046;
	public static final int float_chat_height=0x7f070060;
	public static final int image_item_heght=0x7f070006;
	public static final int image_item_padding=0x7f070007;
	public static final int image_item_space=0x7f070008;
	public static final int kline_game_info=0x7f07005e;
	public static final int kline_game_text=0x7f07005d;
	public static final int kline_main_single_height=0x7f07005b;
	public static final int kline_main_top_height=0x7f07005a;
	public static final int kline_rank_text_size=0x7f07005c;
	public static final int layout_title_content_heigh=0x7f07000e;
	public static final int layout_title_heigh=0x7f07000d;
	public static final int layout_title_mini_textsize=0x7f07000f;
	public static final int mar_top=0x7f07005f;
	public static final int msp15=0x7f070067;
	public static final int msp16=0x7f070065;
	public static final int msp20=0x7f070064;
	public static final int msp23=0x7f070066;
	public static final int msp50=0x7f070069;
	public static final int msp70=0x7f070068;
	public static final int result_border_height=0x7f070061;
	public static final int result_dianse_height=0x7f070062;
	public static final int result_icon_top=0x7f070063;
	/**
	 * The sp IDs run the other way from the dip ones. sp10 holds 0x52 and each larger number takes
	 * the next index, up to sp45 at 0x59.
	 */
	public static final int sp10=0x7f070052;
	public static final int sp12=0x7f070053;
	public static final int sp15=0x7f070054;
	public static final int sp17=0x7f070055;
	public static final int sp20=0x7f070056;
	public static final int sp23=0x7f070057;
	public static final int sp40=0x7f070058;
	public static final int sp45=0x7f070059;
	public static final int sticky_item_horizontalSpacing=0x7f070010;
	public static final int sticky_item_verticalSpacing=0x7f070011;
	public static final int stock_name_size=0x7f070051;
	public static final int stock_top_height=0x7f070044;
	/**
	 * This field holds index 0x0000, the lowest in the class. text_big12_size through
	 * text_big18_size take 0x00 to 0x05 in order.
	 */
	public static final int text_big12_size=0x7f070000;
	public static final int text_big13_size=0x7f070001;
	public static final int text_big14_size=0x7f070002;
	public static final int text_big15_size=0x7f070003;
	public static final int text_big16_size=0x7f070004;
	public static final int text_big18_size=0x7f070005;
	public static final int umeng_socialize_pad_window_height=0x7f070014;
	public static final int umeng_socialize_pad_window_width=0x7f070015;
	public static final int upomp_lthj_big_button_textsize=0x7f07001c;
	public static final int upomp_lthj_imgViewCheck_height=0x7f07002f;
	public static final int upomp_lthj_imgViewCheck_width=0x7f07002e;
	public static final int upomp_lthj_infobutton_h=0x7f070027;
	public static final int upomp_lthj_infobutton_margin=0x7f070028;
	public static final int upomp_lthj_infobutton_w=0x7f070026;
	public static final int upomp_lthj_input_h=0x7f07001a;
	public static final int upomp_lthj_key_letter_btn_width=0x7f07002c;
	public static final int upomp_lthj_keyboard_fontsize=0x7f07002a;
	public static final int upomp_lthj_keyboard_padding=0x7f07002d;
	public static final int upomp_lthj_lineframe_h=0x7f070016;
	public static final int upomp_lthj_lineframe_image_pad=0x7f070018;
	public static final int upomp_lthj_lineframe_image_w=0x7f070017;
	public static final int upomp_lthj_lineframe_text_pad=0x7f070019;
	public static final int upomp_lthj_lineframe_textsize=0x7f07001e;
	public static final int upomp_lthj_listview_item_h=0x7f070029;
	public static final int upomp_lthj_logo_w=0x7f07001b;
	public static final int upomp_lthj_margin_bottom=0x7f070025;
	public static final int upomp_lthj_margin_left=0x7f070023;
	public static final int upomp_lthj_margin_right=0x7f070024;
	public static final int upomp_lthj_margin_top=0x7f070022;
	public static final int upomp_lthj_num_sign_keyboard_padding=0x7f07002b;
	public static final int upomp_lthj_pad_left=0x7f07001f;
	public static final int upomp_lthj_pad_right=0x7f070020;
	public static final int upomp_lthj_pad_top=0x7f070021;
	public static final int upomp_lthj_progressBar_size=0x7f070030;
	public static final int upomp_lthj_small_button_textsize=0x7f07001d;
	/**
	 * This field holds index 0x31. The indexes 0x16 to 0x31 all belong to fields with this name
	 * prefix, though they are spread over its lines.
	 */
	public static final int upomp_lthj_supportcard_padding=0x7f070031;
}
