/*
 * Holds nineteen IDs with type byte 0x06 that together fill entries 0x00 to 0x12 once each, though
 * not in name order, so a value must be looked up rather than inferred from a name.
 */
package com.umeng.comm.ui;

public final class Color2
{

    public Color2()
    {
    }

    public static int color2_a = 0x7f06000a;
    public static int color2_b = 0x7f060009;
    public static int color2_c = 0x7f06000b;
    public static int color2_d = 0x7f06000c;
    public static int color2_e = 0x7f060012;
    public static int color2_f = 0x7f060006;
    public static int color2_g = 0x7f060007;
    public static int color2_h = 0x7f060008;
    public static int color2_i = 0x7f06000e;
    public static int color2_j = 0x7f06000d;
    public static int color2_k = 0x7f06000f;
    public static int color2_l = 0x7f060010;
    public static int color2_m = 0x7f060011;
    /**
     * color2_n through color2_s take the lowest entries, 0x00 to 0x05 in order, so the numbering
     * restarts at zero partway down the list.
     */
    public static int color2_n = 0x7f060000;
    public static int color2_o = 0x7f060001;
    public static int color2_p = 0x7f060002;
    public static int color2_q = 0x7f060003;
    public static int color2_r = 0x7f060004;
    public static int color2_s = 0x7f060005;
}
