/*
 * Holds eight int resource IDs, 0x7f040000 through 0x7f040007, which fill entries 0 to 7 of type
 * byte 0x04 in name order with no gap.
 */
package com.umeng.comm.ui;

public final class Anim
{

    public Anim()
    {
    }

    public static int anim_a = 0x7f040000;
    public static int anim_b = 0x7f040001;
    public static int anim_c = 0x7f040002;
    public static int anim_d = 0x7f040003;
    public static int anim_e = 0x7f040004;
    public static int anim_f = 0x7f040005;
    public static int anim_g = 0x7f040006;
    public static int anim_h = 0x7f040007;
}
