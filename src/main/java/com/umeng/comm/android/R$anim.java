/*
 * Holds the integer ids of the animation resources as compile-time constants, which are copied
 * into each calling class when it is compiled, so a changed id only reaches callers that are
 * rebuilt too. The ids run from 2130968594 to 2130968609, one apart in declaration order, with no
 * gaps or repeats.
 */
package com.umeng.comm.android;

public final class R$anim {
    public static final int umeng_comm_activity_alpha_action_in = 2130968594;
    /** 图片浏览页面入场和出场动画
     */
    public static final int umeng_comm_image_browser_in = 2130968595;
    public static final int umeng_comm_image_browser_out = 2130968596;
    public static final int umeng_comm_pb_default = 2130968597;
    public static final int umeng_comm_shareboard_item_anim = 2130968598;
    public static final int umeng_comm_shareboard_layout_animation = 2130968599;
    public static final int umeng_comm_translate_down = 2130968600;
    public static final int umeng_comm_translate_down_current = 2130968601;
    public static final int umeng_comm_translate_up = 2130968602;
    public static final int umeng_comm_translate_up_current = 2130968603;
    /**
     * The umeng_socialize animations continue the same run at 2130968604, directly after
     * umeng_comm_translate_up_current.
     */
    public static final int umeng_socialize_fade_in = 2130968604;
    public static final int umeng_socialize_fade_out = 2130968605;
    public static final int umeng_socialize_shareboard_animation_in = 2130968606;
    public static final int umeng_socialize_shareboard_animation_out = 2130968607;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968608;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968609;
}
