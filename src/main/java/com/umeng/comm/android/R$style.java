/*
 * Maps names to integer identifiers of style and theme resources, one constant per style, for
 * Android calls such as Activity.setTheme or the Dialog(Context, int) constructor that take a
 * style identifier. Like the string identifiers, the values are compile-time constants copied into
 * any class that reads them, so callers need recompiling after a value changes.
 */
package com.umeng.comm.android;

public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    /**
     * Theme_UMDefault is 2131361811 and Theme_UMDialog is 2131361810. As with the string
     * identifiers, declaration order does not follow numeric order.
     */
    public static final int Theme_UMDefault = 2131361811;
    public static final int Theme_UMDialog = 2131361810;
    public static final int UmengCheckboxStyle = 2131361796;
    public static final int customDialog = 2131361797;
    public static final int umeng_comm_action_dialog_fullscreen = 2131361800;
    public static final int umeng_comm_dialog_fullscreen = 2131361794;
    public static final int umeng_comm_dialog_wrap_content = 2131361795;
    public static final int umeng_comm_image_browser = 2131361798;
    public static final int umeng_comm_segment_radioButton = 2131361799;
    public static final int umeng_comm_share_dialog_style = 2131361801;
    public static final int umeng_socialize_action_bar_item_im = 2131361803;
    public static final int umeng_socialize_action_bar_item_tv = 2131361804;
    public static final int umeng_socialize_action_bar_itemlayout = 2131361802;
    public static final int umeng_socialize_dialog_anim_fade = 2131361808;
    public static final int umeng_socialize_dialog_animations = 2131361807;
    public static final int umeng_socialize_divider = 2131361812;
    public static final int umeng_socialize_edit_padding = 2131361814;
    public static final int umeng_socialize_list_item = 2131361813;
    public static final int umeng_socialize_popup_dialog = 2131361806;
    public static final int umeng_socialize_popup_dialog_anim = 2131361805;
    public static final int umeng_socialize_shareboard_animation = 2131361809;

    public R$style() {
    }
}
