/*
 * Lists 86 layout IDs, all with top byte 0x7f and type byte 0x03, at consecutive entries from 0x00
 * to 0x55. As in Drawable2, names run a to z, A to Z, then aa onward, and each value is 0x7f030000
 * plus the name's position in that order. The fields are static and not final: they are read at
 * run time and can't be switch case labels.
 */
package com.umeng.comm.ui;

public final class Layout
{

    /**
     * Empty constructor; no instance state exists because every field is static.
     */
    public Layout()
    {
    }

    /**
     * layout_a is entry 0, value 0x7f030000, which prints as 2130903040 in decimal.
     */
    public static int layout_a = 0x7f030000;
    public static int layout_b = 0x7f030001;
    public static int layout_c = 0x7f030002;
    public static int layout_d = 0x7f030003;
    public static int layout_e = 0x7f030004;
    public static int layout_f = 0x7f030005;
    public static int layout_g = 0x7f030006;
    public static int layout_h = 0x7f030007;
    public static int layout_i = 0x7f030008;
    public static int layout_j = 0x7f030009;
    public static int layout_k = 0x7f03000a;
    public static int layout_l = 0x7f03000b;
    public static int layout_m = 0x7f03000c;
    public static int layout_n = 0x7f03000d;
    public static int layout_o = 0x7f03000e;
    public static int layout_p = 0x7f03000f;
    public static int layout_q = 0x7f030010;
    public static int layout_r = 0x7f030011;
    public static int layout_s = 0x7f030012;
    public static int layout_t = 0x7f030013;
    public static int layout_u = 0x7f030014;
    public static int layout_v = 0x7f030015;
    public static int layout_w = 0x7f030016;
    public static int layout_x = 0x7f030017;
    public static int layout_y = 0x7f030018;
    /**
     * layout_z is position 25 (0x19); the upper-case names continue at 26, with layout_A at 0x1a.
     */
    public static int layout_z = 0x7f030019;
    public static int layout_A = 0x7f03001a;
    public static int layout_B = 0x7f03001b;
    public static int layout_C = 0x7f03001c;
    public static int layout_D = 0x7f03001d;
    public static int layout_E = 0x7f03001e;
    public static int layout_F = 0x7f03001f;
    public static int layout_G = 0x7f030020;
    public static int layout_H = 0x7f030021;
    public static int layout_I = 0x7f030022;
    public static int layout_J = 0x7f030023;
    public static int layout_K = 0x7f030024;
    public static int layout_L = 0x7f030025;
    public static int layout_M = 0x7f030026;
    public static int layout_N = 0x7f030027;
    public static int layout_O = 0x7f030028;
    public static int layout_P = 0x7f030029;
    public static int layout_Q = 0x7f03002a;
    public static int layout_R = 0x7f03002b;
    public static int layout_S = 0x7f03002c;
    public static int layout_T = 0x7f03002d;
    public static int layout_U = 0x7f03002e;
    public static int layout_V = 0x7f03002f;
    public static int layout_W = 0x7f030030;
    public static int layout_X = 0x7f030031;
    public static int layout_Y = 0x7f030032;
    /**
     * layout_Z is position 26 + 25 = 51 (0x33), closing the single-letter names.
     */
    public static int layout_Z = 0x7f030033;
    /**
     * Prefix a starts at 52 = 0x34; the second letter adds 0 to 25 for a to z and 26 to 51 for A
     * to Z, so layout_az is 52 + 25 = 77 = 0x4d.
     */
    public static int layout_aa = 0x7f030034;
    public static int layout_ab = 0x7f030035;
    public static int layout_ac = 0x7f030036;
    public static int layout_ad = 0x7f030037;
    public static int layout_ae = 0x7f030038;
    public static int layout_af = 0x7f030039;
    public static int layout_ag = 0x7f03003a;
    public static int layout_ah = 0x7f03003b;
    public static int layout_ai = 0x7f03003c;
    public static int layout_aj = 0x7f03003d;
    public static int layout_ak = 0x7f03003e;
    public static int layout_al = 0x7f03003f;
    public static int layout_am = 0x7f030040;
    public static int layout_an = 0x7f030041;
    public static int layout_ao = 0x7f030042;
    public static int layout_ap = 0x7f030043;
    public static int layout_aq = 0x7f030044;
    public static int layout_ar = 0x7f030045;
    public static int layout_as = 0x7f030046;
    public static int layout_at = 0x7f030047;
    public static int layout_au = 0x7f030048;
    public static int layout_av = 0x7f030049;
    public static int layout_aw = 0x7f03004a;
    public static int layout_ax = 0x7f03004b;
    public static int layout_ay = 0x7f03004c;
    public static int layout_az = 0x7f03004d;
    public static int layout_aA = 0x7f03004e;
    public static int layout_aB = 0x7f03004f;
    public static int layout_aC = 0x7f030050;
    public static int layout_aD = 0x7f030051;
    public static int layout_aE = 0x7f030052;
    public static int layout_aF = 0x7f030053;
    public static int layout_aG = 0x7f030054;
    /**
     * layout_aH is 52 + 33 = 85 = 0x55, the last entry, so the a block stops partway and the class
     * holds 86 IDs in all.
     */
    public static int layout_aH = 0x7f030055;
}
