/*
 * Holds the IDs of the app's animation resources as public static final ints, for Android calls
 * that take an animation resource ID. Each ID packs a package byte, a type byte and a 16-bit entry
 * index, and every value here begins 0x7f04. Callers only read these constants; the class has no
 * methods or state.
 */
package com.example.k_line;

/**
 * These fields are compile-time constants, so javac copies their values into every class that
 * reads them. Changing a value here without rebuilding those classes leaves them holding the old
 * ID.
 */
public final class R$anim {
	public static final int abc_fade_in=0x7f040000;
	public static final int abc_fade_out=0x7f040001;
	public static final int abc_slide_in_bottom=0x7f040002;
	public static final int abc_slide_in_top=0x7f040003;
	public static final int abc_slide_out_bottom=0x7f040004;
	public static final int abc_slide_out_top=0x7f040005;
	public static final int activity_down=0x7f040006;
	public static final int activity_up=0x7f040007;
	public static final int cancel_rc=0x7f040008;
	public static final int cancel_rc2=0x7f040009;
	public static final int fade_in=0x7f04000a;
	public static final int fade_out=0x7f04000b;
	public static final int login_anim=0x7f04000c;
	public static final int pop_down=0x7f04000d;
	public static final int pop_enter=0x7f04000e;
	public static final int pop_out=0x7f04000f;
	public static final int pop_up=0x7f040010;
	public static final int push_up_in=0x7f040011;
	public static final int umeng_comm_activity_alpha_action_in=0x7f040012;
	public static final int umeng_comm_image_browser_in=0x7f040013;
	public static final int umeng_comm_image_browser_out=0x7f040014;
	public static final int umeng_comm_pb_default=0x7f040015;
	public static final int umeng_comm_shareboard_item_anim=0x7f040016;
	public static final int umeng_comm_shareboard_layout_animation=0x7f040017;
	public static final int umeng_comm_translate_down=0x7f040018;
	public static final int umeng_comm_translate_down_current=0x7f040019;
	public static final int umeng_comm_translate_up=0x7f04001a;
	public static final int umeng_comm_translate_up_current=0x7f04001b;
	public static final int umeng_socialize_fade_in=0x7f04001c;
	public static final int umeng_socialize_fade_out=0x7f04001d;
	public static final int umeng_socialize_shareboard_animation_in=0x7f04001e;
	public static final int umeng_socialize_shareboard_animation_out=0x7f04001f;
	public static final int umeng_socialize_slide_in_from_bottom=0x7f040020;
	public static final int umeng_socialize_slide_out_from_bottom=0x7f040021;
	public static final int zoomin=0x7f040022;
	/**
	 * Index 0x0023 is 35. Counting from 0x0000 at the first field, the 36 IDs fill 0x7f040000 to
	 * 0x7f040023 with no gap or repeat.
	 */
	public static final int zoomout=0x7f040023;
}
