/*
 * Holds the dimension resource ids as compile-time constants, read through the Android resource
 * APIs to get pixel sizes at run time. The 22 ids cover 2131165184 to 2131165205 with no gaps.
 * Declaration order is not id order, so code that steps through these ids must sort them first.
 */
package com.umeng.comm.android;

public final class R$dimen {
    public static final int image_item_heght = 2131165190;
    public static final int image_item_padding = 2131165191;
    public static final int image_item_space = 2131165192;
    /**
     * The six text sizes hold the lowest ids, 2131165184 to 2131165189, even though the image_item
     * entries above them are declared first.
     */
    public static final int text_big12_size = 2131165184;
    public static final int text_big13_size = 2131165185;
    public static final int text_big14_size = 2131165186;
    public static final int text_big15_size = 2131165187;
    public static final int text_big16_size = 2131165188;
    public static final int text_big18_size = 2131165189;
    /**
     * The album item sizes continue directly from image_item_space at 2131165192, taking
     * 2131165193 to 2131165195.
     */
    public static final int albumitem_height = 2131165193;
    public static final int albumitem_content_height = 2131165194;
    public static final int albumitem_image_height = 2131165195;
    public static final int checkbox_height = 2131165196;
    public static final int layout_title_heigh = 2131165197;
    public static final int layout_title_content_heigh = 2131165198;
    public static final int layout_title_mini_textsize = 2131165199;
    public static final int sticky_item_horizontalSpacing = 2131165200;
    public static final int sticky_item_verticalSpacing = 2131165201;
    public static final int collection_photo_toolbar_height = 2131165202;
    public static final int alphabet_size = 2131165203;
    /**
     * The two umeng_socialize pad window sizes take the last two ids of the run.
     */
    public static final int umeng_socialize_pad_window_height = 2131165204;
    public static final int umeng_socialize_pad_window_width = 2131165205;
}
