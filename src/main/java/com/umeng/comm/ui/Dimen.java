/*
 * Thirty-six IDs with type byte 0x05 fill entries 0x00 to 0x23 once each. Names run a to z and
 * then A to J, while the values are scattered across that range. Every field is static and not
 * final, so it is read at run time and can't serve as a switch case label, which needs a constant
 * expression.
 */
package com.umeng.comm.ui;

public final class Dimen
{

    public Dimen()
    {
    }

    public static int dimen_a = 0x7f05001e;
    public static int dimen_b = 0x7f05001f;
    public static int dimen_c = 0x7f05001c;
    public static int dimen_d = 0x7f050001;
    /**
     * dimen_e is entry 0x00 and dimen_d entry 0x01, the two lowest values, yet they sit mid-list;
     * to find a dimension by its value, search the whole list rather than relying on name order.
     */
    public static int dimen_e = 0x7f050000;
    public static int dimen_f = 0x7f050004;
    public static int dimen_g = 0x7f05000b;
    public static int dimen_h = 0x7f050014;
    public static int dimen_i = 0x7f05000c;
    public static int dimen_j = 0x7f05000d;
    public static int dimen_k = 0x7f050003;
    public static int dimen_l = 0x7f050002;
    public static int dimen_m = 0x7f050022;
    public static int dimen_n = 0x7f050013;
    public static int dimen_o = 0x7f050018;
    public static int dimen_p = 0x7f050019;
    public static int dimen_q = 0x7f05001a;
    public static int dimen_r = 0x7f05001b;
    public static int dimen_s = 0x7f05001d;
    public static int dimen_t = 0x7f050020;
    public static int dimen_u = 0x7f050016;
    public static int dimen_v = 0x7f05000e;
    public static int dimen_w = 0x7f050011;
    public static int dimen_x = 0x7f050007;
    public static int dimen_y = 0x7f050008;
    public static int dimen_z = 0x7f050005;
    public static int dimen_A = 0x7f050006;
    public static int dimen_B = 0x7f05000f;
    public static int dimen_C = 0x7f05000a;
    /**
     * dimen_D, entry 0x23 (35), holds the highest value here, so every entry from 0x00 to 0x23 of
     * this type is already taken by some field.
     */
    public static int dimen_D = 0x7f050023;
    public static int dimen_E = 0x7f050017;
    public static int dimen_F = 0x7f050009;
    public static int dimen_G = 0x7f050021;
    public static int dimen_H = 0x7f050012;
    public static int dimen_I = 0x7f050015;
    public static int dimen_J = 0x7f050010;
}
