package com.umeng.comm.android;

/**
 * Holds one public static final int per name and nothing else, so callers read the values as
 * R$drawable.name and never need an instance. Each initializer is a constant expression, which
 * makes every field a compile-time constant that javac copies into the classes that use it.
 * Changing a number here therefore reaches a caller only after that caller is recompiled. The
 * dollar sign is legal in a Java identifier, but R$drawable is also the binary name a nested class
 * drawable inside a class R in this package would get, so the two cannot sit on one classpath
 * together.
 */
public final class R$drawable {
    /**
     * The emoji_ block runs from this value to emoji_delete at 0x7f0201cd, rising by exactly one
     * per field: 0x7f020105 plus 200 gives 0x7f0201cd, which matches the 201 emoji_ fields. No two
     * fields in the class share a value, so any of them can appear together as distinct case
     * labels in one switch.
     */
    public static final int emoji_1f302=0x7f020105;
    public static final int emoji_1f349=0x7f020106;
    public static final int emoji_1f350=0x7f020107;
    public static final int emoji_1f351=0x7f020108;
    public static final int emoji_1f352=0x7f020109;
    public static final int emoji_1f354=0x7f02010a;
    public static final int emoji_1f356=0x7f02010b;
    public static final int emoji_1f360=0x7f02010c;
    public static final int emoji_1f366=0x7f02010d;
    public static final int emoji_1f370=0x7f02010e;
    public static final int emoji_1f380=0x7f02010f;
    public static final int emoji_1f385=0x7f020110;
    public static final int emoji_1f3b1=0x7f020111;
    public static final int emoji_1f3b2=0x7f020112;
    public static final int emoji_1f40d=0x7f020113;
    public static final int emoji_1f414=0x7f020114;
    public static final int emoji_1f417=0x7f020115;
    public static final int emoji_1f418=0x7f020116;
    public static final int emoji_1f419=0x7f020117;
    public static final int emoji_1f420=0x7f020118;
    public static final int emoji_1f421=0x7f020119;
    public static final int emoji_1f422=0x7f02011a;
    public static final int emoji_1f424=0x7f02011b;
    public static final int emoji_1f426=0x7f02011c;
    public static final int emoji_1f427=0x7f02011d;
    public static final int emoji_1f428=0x7f02011e;
    public static final int emoji_1f429=0x7f02011f;
    public static final int emoji_1f42c=0x7f020120;
    public static final int emoji_1f42d=0x7f020121;
    public static final int emoji_1f42e=0x7f020122;
    public static final int emoji_1f42f=0x7f020123;
    public static final int emoji_1f430=0x7f020124;
    public static final int emoji_1f431=0x7f020125;
    public static final int emoji_1f432=0x7f020126;
    public static final int emoji_1f433=0x7f020127;
    public static final int emoji_1f434=0x7f020128;
    public static final int emoji_1f435=0x7f020129;
    public static final int emoji_1f436=0x7f02012a;
    public static final int emoji_1f437=0x7f02012b;
    public static final int emoji_1f438=0x7f02012c;
    public static final int emoji_1f439=0x7f02012d;
    public static final int emoji_1f43a=0x7f02012e;
    public static final int emoji_1f43b=0x7f02012f;
    public static final int emoji_1f43c=0x7f020130;
    public static final int emoji_1f43d=0x7f020131;
    public static final int emoji_1f440=0x7f020132;
    public static final int emoji_1f442=0x7f020133;
    public static final int emoji_1f443=0x7f020134;
    public static final int emoji_1f444=0x7f020135;
    public static final int emoji_1f446=0x7f020136;
    public static final int emoji_1f447=0x7f020137;
    public static final int emoji_1f448=0x7f020138;
    public static final int emoji_1f449=0x7f020139;
    public static final int emoji_1f44a=0x7f02013a;
    public static final int emoji_1f44b=0x7f02013b;
    public static final int emoji_1f44c=0x7f02013c;
    public static final int emoji_1f44d=0x7f02013d;
    public static final int emoji_1f44e=0x7f02013e;
    public static final int emoji_1f44f=0x7f02013f;
    public static final int emoji_1f451=0x7f020140;
    public static final int emoji_1f466=0x7f020141;
    public static final int emoji_1f467=0x7f020142;
    public static final int emoji_1f468=0x7f020143;
    public static final int emoji_1f469=0x7f020144;
    public static final int emoji_1f470=0x7f020145;
    public static final int emoji_1f471=0x7f020146;
    public static final int emoji_1f472=0x7f020147;
    public static final int emoji_1f473=0x7f020148;
    public static final int emoji_1f474=0x7f020149;
    public static final int emoji_1f475=0x7f02014a;
    public static final int emoji_1f476=0x7f02014b;
    public static final int emoji_1f477=0x7f02014c;
    public static final int emoji_1f478=0x7f02014d;
    public static final int emoji_1f481=0x7f02014e;
    public static final int emoji_1f484=0x7f02014f;
    public static final int emoji_1f485=0x7f020150;
    public static final int emoji_1f486=0x7f020151;
    public static final int emoji_1f487=0x7f020152;
    public static final int emoji_1f48e=0x7f020153;
    public static final int emoji_1f48f=0x7f020154;
    public static final int emoji_1f491=0x7f020155;
    public static final int emoji_1f493=0x7f020156;
    public static final int emoji_1f494=0x7f020157;
    public static final int emoji_1f495=0x7f020158;
    public static final int emoji_1f496=0x7f020159;
    public static final int emoji_1f498=0x7f02015a;
    public static final int emoji_1f499=0x7f02015b;
    public static final int emoji_1f49a=0x7f02015c;
    public static final int emoji_1f49b=0x7f02015d;
    public static final int emoji_1f49c=0x7f02015e;
    public static final int emoji_1f49e=0x7f02015f;
    public static final int emoji_1f4a5=0x7f020160;
    public static final int emoji_1f4a6=0x7f020161;
    public static final int emoji_1f4a8=0x7f020162;
    public static final int emoji_1f4a9=0x7f020163;
    public static final int emoji_1f4aa=0x7f020164;
    public static final int emoji_1f525=0x7f020165;
    /**
     * The fields are listed with their names in ascending character order, and the values climb in
     * that same order. Here emoji_1f525 is followed by emoji_1f600 because "5" sorts before "6".
     * No gap opens in the numbers between them.
     */
    public static final int emoji_1f600=0x7f020166;
    public static final int emoji_1f601=0x7f020167;
    public static final int emoji_1f602=0x7f020168;
    public static final int emoji_1f603=0x7f020169;
    public static final int emoji_1f604=0x7f02016a;
    public static final int emoji_1f605=0x7f02016b;
    public static final int emoji_1f606=0x7f02016c;
    public static final int emoji_1f607=0x7f02016d;
    public static final int emoji_1f608=0x7f02016e;
    public static final int emoji_1f609=0x7f02016f;
    public static final int emoji_1f60a=0x7f020170;
    public static final int emoji_1f60b=0x7f020171;
    public static final int emoji_1f60c=0x7f020172;
    public static final int emoji_1f60d=0x7f020173;
    public static final int emoji_1f60e=0x7f020174;
    public static final int emoji_1f60f=0x7f020175;
    public static final int emoji_1f610=0x7f020176;
    public static final int emoji_1f611=0x7f020177;
    public static final int emoji_1f612=0x7f020178;
    public static final int emoji_1f613=0x7f020179;
    public static final int emoji_1f614=0x7f02017a;
    public static final int emoji_1f615=0x7f02017b;
    public static final int emoji_1f616=0x7f02017c;
    public static final int emoji_1f617=0x7f02017d;
    public static final int emoji_1f618=0x7f02017e;
    public static final int emoji_1f619=0x7f02017f;
    public static final int emoji_1f61a=0x7f020180;
    public static final int emoji_1f61b=0x7f020181;
    public static final int emoji_1f61c=0x7f020182;
    public static final int emoji_1f61d=0x7f020183;
    public static final int emoji_1f61e=0x7f020184;
    public static final int emoji_1f61f=0x7f020185;
    public static final int emoji_1f620=0x7f020186;
    public static final int emoji_1f621=0x7f020187;
    public static final int emoji_1f622=0x7f020188;
    public static final int emoji_1f623=0x7f020189;
    public static final int emoji_1f624=0x7f02018a;
    public static final int emoji_1f625=0x7f02018b;
    public static final int emoji_1f626=0x7f02018c;
    public static final int emoji_1f627=0x7f02018d;
    public static final int emoji_1f628=0x7f02018e;
    public static final int emoji_1f629=0x7f02018f;
    public static final int emoji_1f62a=0x7f020190;
    public static final int emoji_1f62b=0x7f020191;
    public static final int emoji_1f62c=0x7f020192;
    public static final int emoji_1f62d=0x7f020193;
    public static final int emoji_1f62e=0x7f020194;
    public static final int emoji_1f62f=0x7f020195;
    public static final int emoji_1f630=0x7f020196;
    public static final int emoji_1f631=0x7f020197;
    public static final int emoji_1f632=0x7f020198;
    public static final int emoji_1f633=0x7f020199;
    public static final int emoji_1f634=0x7f02019a;
    public static final int emoji_1f635=0x7f02019b;
    public static final int emoji_1f636=0x7f02019c;
    public static final int emoji_1f637=0x7f02019d;
    public static final int emoji_1f638=0x7f02019e;
    public static final int emoji_1f639=0x7f02019f;
    /**
     * Hex-style suffixes are compared as characters, not as numbers, so emoji_1f639 is followed by
     * emoji_1f63a. The values still step by one, from 0x7f02019f to 0x7f0201a0.
     */
    public static final int emoji_1f63a=0x7f0201a0;
    public static final int emoji_1f63b=0x7f0201a1;
    public static final int emoji_1f63c=0x7f0201a2;
    public static final int emoji_1f63d=0x7f0201a3;
    public static final int emoji_1f63e=0x7f0201a4;
    public static final int emoji_1f63f=0x7f0201a5;
    public static final int emoji_1f640=0x7f0201a6;
    public static final int emoji_1f645=0x7f0201a7;
    public static final int emoji_1f646=0x7f0201a8;
    public static final int emoji_1f647=0x7f0201a9;
    public static final int emoji_1f648=0x7f0201aa;
    public static final int emoji_1f649=0x7f0201ab;
    public static final int emoji_1f64a=0x7f0201ac;
    public static final int emoji_1f64b=0x7f0201ad;
    public static final int emoji_1f64c=0x7f0201ae;
    public static final int emoji_1f64d=0x7f0201af;
    public static final int emoji_1f64e=0x7f0201b0;
    public static final int emoji_1f64f=0x7f0201b1;
    public static final int emoji_1f680=0x7f0201b2;
    public static final int emoji_1f681=0x7f0201b3;
    public static final int emoji_1f682=0x7f0201b4;
    public static final int emoji_1f683=0x7f0201b5;
    public static final int emoji_1f684=0x7f0201b6;
    public static final int emoji_1f685=0x7f0201b7;
    public static final int emoji_1f688=0x7f0201b8;
    public static final int emoji_1f689=0x7f0201b9;
    public static final int emoji_1f690=0x7f0201ba;
    public static final int emoji_1f691=0x7f0201bb;
    public static final int emoji_1f692=0x7f0201bc;
    public static final int emoji_1f693=0x7f0201bd;
    public static final int emoji_1f696=0x7f0201be;
    public static final int emoji_1f698=0x7f0201bf;
    /**
     * The first suffix that starts with "2" comes after every "1f" suffix under character
     * ordering, even though it is the shortest. Its value, 0x7f0201c0, simply continues the run
     * from 0x7f0201bf.
     */
    public static final int emoji_2122=0x7f0201c0;
    public static final int emoji_2600=0x7f0201c1;
    public static final int emoji_2601=0x7f0201c2;
    public static final int emoji_2614=0x7f0201c3;
    public static final int emoji_261d=0x7f0201c4;
    public static final int emoji_263a=0x7f0201c5;
    public static final int emoji_26a1=0x7f0201c6;
    public static final int emoji_270a=0x7f0201c7;
    public static final int emoji_270b=0x7f0201c8;
    public static final int emoji_270c=0x7f0201c9;
    public static final int emoji_2728=0x7f0201ca;
    public static final int emoji_2744=0x7f0201cb;
    public static final int emoji_2764=0x7f0201cc;
    /**
     * This is the last emoji_ name and the only one without a hex-style suffix. It sorts after
     * emoji_2764 because "d" comes after "2", and it closes the run at 0x7f0201cd.
     */
    public static final int emoji_delete=0x7f0201cd;
    /**
     * The numbering jumps here from 0x7f0201cd to 0x7f020342, a step of 0x175 (373). It is the
     * only break in the file, so values strictly between those two belong to no field in this
     * class. From this line the numbering is again continuous up to 0x7f020419 on the last field.
     */
    public static final int umeng_comm_active_user_togglebutton_bg=0x7f020342;
    /**
     * Plain and suffixed names sit next to each other, as with add_image, album and announce. The
     * only thing that keeps them apart is their distinct value.
     */
    public static final int umeng_comm_add_image=0x7f020343;
    public static final int umeng_comm_album=0x7f020344;
    public static final int umeng_comm_announce=0x7f020345;
    public static final int umeng_comm_at_friend=0x7f020346;
    public static final int umeng_comm_at_friend_bt=0x7f020347;
    public static final int umeng_comm_at_friend_pressed=0x7f020348;
    public static final int umeng_comm_back=0x7f020349;
    public static final int umeng_comm_back_bt=0x7f02034a;
    public static final int umeng_comm_back_pressed=0x7f02034b;
    public static final int umeng_comm_back_white=0x7f02034c;
    public static final int umeng_comm_bg_album_border=0x7f02034d;
    public static final int umeng_comm_bg_dark_translucent=0x7f02034e;
    public static final int umeng_comm_btn_black_textcolor_selector=0x7f02034f;
    public static final int umeng_comm_btn_checkbox_selector=0x7f020350;
    public static final int umeng_comm_btn_green_selector_rectangle=0x7f020351;
    public static final int umeng_comm_button_text_color=0x7f020352;
    public static final int umeng_comm_camera=0x7f020353;
    public static final int umeng_comm_camera_bt=0x7f020354;
    public static final int umeng_comm_camera_pressed=0x7f020355;
    public static final int umeng_comm_cancel=0x7f020356;
    public static final int umeng_comm_cancel_bt=0x7f020357;
    public static final int umeng_comm_cancel_pressed=0x7f020358;
    public static final int umeng_comm_checkbox_style=0x7f020359;
    public static final int umeng_comm_circle_shape=0x7f02035a;
    public static final int umeng_comm_comment=0x7f02035b;
    public static final int umeng_comm_comment_frame_style=0x7f02035c;
    public static final int umeng_comm_comment_normal=0x7f02035d;
    public static final int umeng_comm_comment_pressed=0x7f02035e;
    public static final int umeng_comm_copy=0x7f02035f;
    public static final int umeng_comm_current_pos_bg=0x7f020360;
    public static final int umeng_comm_delete=0x7f020361;
    public static final int umeng_comm_emoji=0x7f020362;
    public static final int umeng_comm_emoji_keyboard=0x7f020363;
    public static final int umeng_comm_emojipoint_normal=0x7f020364;
    public static final int umeng_comm_emojipoint_pressed=0x7f020365;
    /**
     * The _normal and _pressed pairs, like favorites_normal and favorites_pressed, are separate
     * constants with adjacent values, 0x7f020366 and 0x7f020367. A caller that needs both must
     * name both; the class derives neither from the other.
     */
    public static final int umeng_comm_favorites_normal=0x7f020366;
    public static final int umeng_comm_favorites_pressed=0x7f020367;
    public static final int umeng_comm_female=0x7f020368;
    public static final int umeng_comm_find_bt=0x7f020369;
    public static final int umeng_comm_find_normal=0x7f02036a;
    public static final int umeng_comm_find_pressed=0x7f02036b;
    public static final int umeng_comm_find_setting=0x7f02036c;
    public static final int umeng_comm_forward_bg=0x7f02036d;
    public static final int umeng_comm_forward_bt=0x7f02036e;
    public static final int umeng_comm_forward_normal=0x7f02036f;
    public static final int umeng_comm_forward_pressed=0x7f020370;
    public static final int umeng_comm_gender_female=0x7f020371;
    public static final int umeng_comm_gender_male=0x7f020372;
    public static final int umeng_comm_ic_checkbox_normal=0x7f020373;
    public static final int umeng_comm_ic_choice_green=0x7f020374;
    public static final int umeng_comm_ic_loading_white=0x7f020375;
    public static final int umeng_comm_ic_spinner_white=0x7f020376;
    public static final int umeng_comm_image_save_bg=0x7f020377;
    public static final int umeng_comm_imagepicker_back_bt=0x7f020378;
    public static final int umeng_comm_like_bg=0x7f020379;
    public static final int umeng_comm_like_bt=0x7f02037a;
    public static final int umeng_comm_like_icon=0x7f02037b;
    public static final int umeng_comm_like_more_user=0x7f02037c;
    public static final int umeng_comm_like_more_user_normal=0x7f02037d;
    public static final int umeng_comm_like_more_user_pressed=0x7f02037e;
    public static final int umeng_comm_like_normal=0x7f02037f;
    public static final int umeng_comm_like_pressed=0x7f020380;
    public static final int umeng_comm_like_white=0x7f020381;
    public static final int umeng_comm_loc=0x7f020382;
    public static final int umeng_comm_loc_pressed=0x7f020383;
    public static final int umeng_comm_location_bt=0x7f020384;
    public static final int umeng_comm_male=0x7f020385;
    public static final int umeng_comm_more=0x7f020386;
    public static final int umeng_comm_more_radius_bottom=0x7f020387;
    public static final int umeng_comm_more_radius_none=0x7f020388;
    public static final int umeng_comm_more_radius_top=0x7f020389;
    public static final int umeng_comm_nearby_recommend=0x7f02038a;
    public static final int umeng_comm_new_post=0x7f02038b;
    public static final int umeng_comm_new_post_btn_style=0x7f02038c;
    public static final int umeng_comm_new_post_pressed=0x7f02038d;
    public static final int umeng_comm_not_found=0x7f02038e;
    public static final int umeng_comm_notification=0x7f02038f;
    public static final int umeng_comm_notify=0x7f020390;
    public static final int umeng_comm_photo=0x7f020391;
    public static final int umeng_comm_photo_pick_bt=0x7f020392;
    public static final int umeng_comm_photo_pressed=0x7f020393;
    public static final int umeng_comm_qq_bt=0x7f020394;
    public static final int umeng_comm_qq_normal=0x7f020395;
    public static final int umeng_comm_qq_pressed=0x7f020396;
    public static final int umeng_comm_radio_shape=0x7f020397;
    public static final int umeng_comm_radius_bg=0x7f020398;
    public static final int umeng_comm_realtime_icon=0x7f020399;
    public static final int umeng_comm_recommend_friends=0x7f02039a;
    public static final int umeng_comm_remove=0x7f02039b;
    public static final int umeng_comm_reply=0x7f02039c;
    public static final int umeng_comm_report=0x7f02039d;
    public static final int umeng_comm_round_image=0x7f02039e;
    public static final int umeng_comm_search=0x7f02039f;
    public static final int umeng_comm_search_button_style=0x7f0203a0;
    public static final int umeng_comm_search_frame_style=0x7f0203a1;
    public static final int umeng_comm_segment_shape=0x7f0203a2;
    public static final int umeng_comm_segment_shape_middle=0x7f0203a3;
    /**
     * Names that share the umeng_comm_selector_ and umeng_comm_switch_ prefixes are not grouped;
     * they sit wherever character order puts them. Here selector_switch_slider (0x7f0203a4) comes
     * well before switch_frame (0x7f0203b4), because "se" sorts before "sw".
     */
    public static final int umeng_comm_selector_switch_slider=0x7f0203a4;
    public static final int umeng_comm_selector_switch_state=0x7f0203a5;
    public static final int umeng_comm_send=0x7f0203a6;
    public static final int umeng_comm_send_bt=0x7f0203a7;
    public static final int umeng_comm_send_btn_style=0x7f0203a8;
    public static final int umeng_comm_send_pressed=0x7f0203a9;
    public static final int umeng_comm_setting=0x7f0203aa;
    public static final int umeng_comm_setting_bt=0x7f0203ab;
    public static final int umeng_comm_setting_logout_bg=0x7f0203ac;
    public static final int umeng_comm_setting_pressed=0x7f0203ad;
    public static final int umeng_comm_share=0x7f0203ae;
    public static final int umeng_comm_share_normal=0x7f0203af;
    public static final int umeng_comm_share_pressed=0x7f0203b0;
    public static final int umeng_comm_sina=0x7f0203b1;
    public static final int umeng_comm_sina_bt=0x7f0203b2;
    public static final int umeng_comm_sina_pressed=0x7f0203b3;
    public static final int umeng_comm_switch_frame=0x7f0203b4;
    public static final int umeng_comm_switch_slider_disable=0x7f0203b5;
    public static final int umeng_comm_switch_slider_normal=0x7f0203b6;
    public static final int umeng_comm_switch_state_disable=0x7f0203b7;
    public static final int umeng_comm_switch_state_mask=0x7f0203b8;
    public static final int umeng_comm_switch_state_normal=0x7f0203b9;
    public static final int umeng_comm_tick=0x7f0203ba;
    public static final int umeng_comm_top=0x7f0203bb;
    public static final int umeng_comm_top_announce=0x7f0203bc;
    public static final int umeng_comm_topic=0x7f0203bd;
    public static final int umeng_comm_topic_bt=0x7f0203be;
    public static final int umeng_comm_topic_icon=0x7f0203bf;
    public static final int umeng_comm_topic_pressed=0x7f0203c0;
    public static final int umeng_comm_topic_recommend=0x7f0203c1;
    public static final int umeng_comm_tv_style=0x7f0203c2;
    public static final int umeng_comm_uncheck=0x7f0203c3;
    public static final int umeng_comm_user_center=0x7f0203c4;
    public static final int umeng_comm_user_recommend=0x7f0203c5;
    public static final int umeng_comm_user_topic=0x7f0203c6;
    public static final int umeng_comm_wechat_bt=0x7f0203c7;
    public static final int umeng_comm_wechat_normal=0x7f0203c8;
    /**
     * This is the last of the 136 umeng_comm_ fields. They span 0x7f020342 to 0x7f0203c9, and
     * 0x3c9 minus 0x342 is 0x87 (135), plus one for the first field.
     */
    public static final int umeng_comm_wechat_pressed=0x7f0203c9;
    /**
     * umeng_community_ names follow every umeng_comm_ name because "_" (0x5F) sorts before "u"
     * (0x75) after the shared "umeng_comm". Only two fields carry this prefix, at 0x7f0203ca and
     * 0x7f0203cb.
     */
    public static final int umeng_community_location=0x7f0203ca;
    public static final int umeng_community_topic_bg=0x7f0203cb;
    /**
     * The umeng_socialize_ block starts at 0x7f0203cc, directly after umeng_community_topic_bg,
     * with no gap. It holds 78 fields up to 0x7f020419: 0x419 minus 0x3cc is 0x4d (77), plus one.
     */
    public static final int umeng_socialize_action_back=0x7f0203cc;
    public static final int umeng_socialize_action_back_normal=0x7f0203cd;
    public static final int umeng_socialize_action_back_selected=0x7f0203ce;
    public static final int umeng_socialize_at_button=0x7f0203cf;
    public static final int umeng_socialize_at_normal=0x7f0203d0;
    public static final int umeng_socialize_at_selected=0x7f0203d1;
    public static final int umeng_socialize_bind_bg=0x7f0203d2;
    public static final int umeng_socialize_button_blue=0x7f0203d3;
    public static final int umeng_socialize_button_grey=0x7f0203d4;
    public static final int umeng_socialize_button_grey_blue=0x7f0203d5;
    public static final int umeng_socialize_button_login=0x7f0203d6;
    public static final int umeng_socialize_button_login_normal=0x7f0203d7;
    public static final int umeng_socialize_button_login_pressed=0x7f0203d8;
    public static final int umeng_socialize_button_red=0x7f0203d9;
    public static final int umeng_socialize_button_red_blue=0x7f0203da;
    public static final int umeng_socialize_button_white=0x7f0203db;
    public static final int umeng_socialize_button_white_blue=0x7f0203dc;
    public static final int umeng_socialize_default_avatar=0x7f0203dd;
    /**
     * The _off and _on names, like douban_off and douban_on, are ordered by character, so _off
     * comes first and takes the lower value, here 0x7f0203de against 0x7f0203df.
     */
    public static final int umeng_socialize_douban_off=0x7f0203de;
    public static final int umeng_socialize_douban_on=0x7f0203df;
    public static final int umeng_socialize_facebook=0x7f0203e0;
    public static final int umeng_socialize_fetch_image=0x7f0203e1;
    public static final int umeng_socialize_follow_check=0x7f0203e2;
    public static final int umeng_socialize_follow_off=0x7f0203e3;
    public static final int umeng_socialize_follow_on=0x7f0203e4;
    public static final int umeng_socialize_google=0x7f0203e5;
    public static final int umeng_socialize_light_bar_bg=0x7f0203e6;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f0203e7;
    public static final int umeng_socialize_location_ic=0x7f0203e8;
    public static final int umeng_socialize_location_off=0x7f0203e9;
    public static final int umeng_socialize_location_on=0x7f0203ea;
    public static final int umeng_socialize_nav_bar_bg=0x7f0203eb;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f0203ec;
    public static final int umeng_socialize_oauth_check=0x7f0203ed;
    public static final int umeng_socialize_oauth_check_off=0x7f0203ee;
    public static final int umeng_socialize_oauth_check_on=0x7f0203ef;
    public static final int umeng_socialize_qq_off=0x7f0203f0;
    public static final int umeng_socialize_qq_on=0x7f0203f1;
    public static final int umeng_socialize_qzone_off=0x7f0203f2;
    public static final int umeng_socialize_qzone_on=0x7f0203f3;
    /**
     * The spelling refersh is the identifier callers must use; a reference spelled any other way
     * will not compile.
     */
    public static final int umeng_socialize_refersh=0x7f0203f4;
    public static final int umeng_socialize_renren_off=0x7f0203f5;
    public static final int umeng_socialize_renren_on=0x7f0203f6;
    public static final int umeng_socialize_search_icon=0x7f0203f7;
    public static final int umeng_socialize_shape_solid_black=0x7f0203f8;
    public static final int umeng_socialize_shape_solid_grey=0x7f0203f9;
    public static final int umeng_socialize_share_music=0x7f0203fa;
    public static final int umeng_socialize_share_pic=0x7f0203fb;
    public static final int umeng_socialize_share_to_button=0x7f0203fc;
    public static final int umeng_socialize_share_transparent_corner=0x7f0203fd;
    public static final int umeng_socialize_share_video=0x7f0203fe;
    public static final int umeng_socialize_shareboard_item_background=0x7f0203ff;
    public static final int umeng_socialize_sidebar_normal=0x7f020400;
    public static final int umeng_socialize_sidebar_selected=0x7f020401;
    public static final int umeng_socialize_sidebar_selector=0x7f020402;
    public static final int umeng_socialize_sina_off=0x7f020403;
    public static final int umeng_socialize_sina_on=0x7f020404;
    public static final int umeng_socialize_title_back_bt=0x7f020405;
    public static final int umeng_socialize_title_back_bt_normal=0x7f020406;
    public static final int umeng_socialize_title_back_bt_selected=0x7f020407;
    public static final int umeng_socialize_title_right_bt=0x7f020408;
    public static final int umeng_socialize_title_right_bt_normal=0x7f020409;
    public static final int umeng_socialize_title_right_bt_selected=0x7f02040a;
    public static final int umeng_socialize_title_tab_button_left=0x7f02040b;
    public static final int umeng_socialize_title_tab_button_right=0x7f02040c;
    public static final int umeng_socialize_title_tab_left_normal=0x7f02040d;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f02040e;
    public static final int umeng_socialize_title_tab_right_normal=0x7f02040f;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f020410;
    public static final int umeng_socialize_twitter=0x7f020411;
    /**
     * tx_off and tx_on sort after twitter because "w" comes before "x" in the second character.
     * That leaves them at 0x7f020412 and 0x7f020413, between twitter and the wechat entries.
     */
    public static final int umeng_socialize_tx_off=0x7f020412;
    public static final int umeng_socialize_tx_on=0x7f020413;
    public static final int umeng_socialize_wechat=0x7f020414;
    public static final int umeng_socialize_wechat_gray=0x7f020415;
    public static final int umeng_socialize_window_shadow_pad=0x7f020416;
    public static final int umeng_socialize_wxcircle=0x7f020417;
    public static final int umeng_socialize_wxcircle_gray=0x7f020418;
    /**
     * This is the highest value in the class, 0x7f020419, and the last field by name, since "x"
     * sorts after "w". A caller that assumes the values are contiguous from 0x7f020105 up to here
     * would be wrong, because of the jump after emoji_delete.
     */
    public static final int umeng_socialize_x_button=0x7f020419;
}
