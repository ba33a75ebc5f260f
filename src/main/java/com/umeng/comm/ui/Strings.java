/*
 * Holds 246 string IDs, each with top byte 0x7f and type byte 0x07. Names follow the usual a to z,
 * A to Z, aa onward sequence ending at dL, but values are not in that order. Neither a name's
 * position nor a neighbour's value predicts a field's value. Read the fields through the class;
 * being non-final, they are read at run time and can't be switch case labels. Type byte 0x07
 * appears in no other class here, so no string ID equals any drawable, layout or view ID listed
 * alongside.
 */
package com.umeng.comm.ui;

public final class Strings
{

    /**
     * Empty constructor; all state is static.
     */
    public Strings()
    {
    }

    /**
     * string_a is entry 4, value 0x7f070004, which prints as 2131165188 in decimal (2131165184 for
     * entry 0, plus 4).
     */
    public static int string_a = 0x7f070004;
    public static int string_b = 0x7f07003b;
    public static int string_c = 0x7f0700ec;
    public static int string_d = 0x7f070039;
    public static int string_e = 0x7f0700c5;
    public static int string_f = 0x7f0700af;
    public static int string_g = 0x7f0700ae;
    public static int string_h = 0x7f0700f2;
    public static int string_i = 0x7f070099;
    public static int string_j = 0x7f0700bd;
    /**
     * string_k and string_l hold 0x1e and 0x1c, close in value but not adjacent or ascending.
     */
    public static int string_k = 0x7f07001e;
    public static int string_l = 0x7f07001c;
    public static int string_m = 0x7f0700c8;
    public static int string_n = 0x7f0700ca;
    public static int string_o = 0x7f0700cc;
    public static int string_p = 0x7f070018;
    /**
     * string_q is 0x73 and string_r 0x72, a neighbouring pair stored in reverse.
     */
    public static int string_q = 0x7f070073;
    public static int string_r = 0x7f070072;
    public static int string_s = 0x7f0700ea;
    public static int string_t = 0x7f070065;
    public static int string_u = 0x7f0700d9;
    public static int string_v = 0x7f0700b8;
    public static int string_w = 0x7f07001b;
    public static int string_x = 0x7f0700dc;
    public static int string_y = 0x7f0700db;
    public static int string_z = 0x7f070080;
    /**
     * string_A opens the upper-case names at entry 0x21, unrelated to its position 26 (0x1a) in
     * the name sequence.
     */
    public static int string_A = 0x7f070021;
    public static int string_B = 0x7f07004b;
    public static int string_C = 0x7f0700eb;
    /**
     * string_D holds entry 0xf5 (245), the highest in the class; entries 0x00 through 0xf5 make
     * 246 slots, the same as the number of fields.
     */
    public static int string_D = 0x7f0700f5;
    public static int string_E = 0x7f070084;
    public static int string_F = 0x7f070087;
    public static int string_G = 0x7f070025;
    public static int string_H = 0x7f070026;
    public static int string_I = 0x7f070059;
    public static int string_J = 0x7f070020;
    public static int string_K = 0x7f07007b;
    public static int string_L = 0x7f070027;
    public static int string_M = 0x7f07005a;
    public static int string_N = 0x7f07007c;
    public static int string_O = 0x7f070028;
    public static int string_P = 0x7f0700d7;
    public static int string_Q = 0x7f0700e1;
    public static int string_R = 0x7f0700da;
    public static int string_S = 0x7f0700e0;
    public static int string_T = 0x7f0700df;
    public static int string_U = 0x7f0700b6;
    public static int string_V = 0x7f070098;
    public static int string_W = 0x7f070003;
    public static int string_X = 0x7f07009d;
    public static int string_Y = 0x7f0700d0;
    public static int string_Z = 0x7f0700c7;
    /**
     * The block with prefix a starts at string_aa, which is 0xc9 (201), nowhere near the 52 its
     * position would give.
     */
    public static int string_aa = 0x7f0700c9;
    public static int string_ab = 0x7f0700d8;
    public static int string_ac = 0x7f0700cb;
    public static int string_ad = 0x7f070083;
    public static int string_ae = 0x7f070062;
    public static int string_af = 0x7f0700e6;
    public static int string_ag = 0x7f0700e2;
    public static int string_ah = 0x7f07009c;
    public static int string_ai = 0x7f070037;
    public static int string_aj = 0x7f07004c;
    public static int string_ak = 0x7f07004d;
    public static int string_al = 0x7f070010;
    public static int string_am = 0x7f0700a6;
    public static int string_an = 0x7f07006a;
    public static int string_ao = 0x7f070048;
    public static int string_ap = 0x7f070049;
    public static int string_aq = 0x7f07000b;
    public static int string_ar = 0x7f070046;
    public static int string_as = 0x7f070047;
    public static int string_at = 0x7f070054;
    public static int string_au = 0x7f070007;
    public static int string_av = 0x7f070008;
    public static int string_aw = 0x7f070053;
    public static int string_ax = 0x7f0700b7;
    public static int string_ay = 0x7f070014;
    public static int string_az = 0x7f070038;
    public static int string_aA = 0x7f0700cd;
    public static int string_aB = 0x7f070089;
    public static int string_aC = 0x7f0700de;
    public static int string_aD = 0x7f07008a;
    public static int string_aE = 0x7f07001f;
    public static int string_aF = 0x7f0700dd;
    public static int string_aG = 0x7f0700e3;
    public static int string_aH = 0x7f0700b4;
    public static int string_aI = 0x7f070069;
    public static int string_aJ = 0x7f070015;
    public static int string_aK = 0x7f0700b9;
    public static int string_aL = 0x7f070070;
    public static int string_aM = 0x7f070071;
    public static int string_aN = 0x7f0700bb;
    public static int string_aO = 0x7f07006f;
    public static int string_aP = 0x7f0700d5;
    public static int string_aQ = 0x7f07004e;
    public static int string_aR = 0x7f070051;
    public static int string_aS = 0x7f07006d;
    public static int string_aT = 0x7f07006e;
    public static int string_aU = 0x7f070074;
    public static int string_aV = 0x7f070019;
    public static int string_aW = 0x7f070066;
    public static int string_aX = 0x7f07006c;
    public static int string_aY = 0x7f07001a;
    /**
     * string_aZ holds entry 0x00, the lowest value. string_bb two lines down holds 0x01, while
     * string_ba between them is 0x57 (87), the first value of the b block.
     */
    public static int string_aZ = 0x7f070000;
    public static int string_ba = 0x7f070057;
    public static int string_bb = 0x7f070001;
    public static int string_bc = 0x7f07008d;
    public static int string_bd = 0x7f070095;
    public static int string_be = 0x7f070034;
    public static int string_bf = 0x7f070085;
    public static int string_bg = 0x7f070036;
    public static int string_bh = 0x7f0700f4;
    public static int string_bi = 0x7f0700ee;
    public static int string_bj = 0x7f070009;
    public static int string_bk = 0x7f07004a;
    public static int string_bl = 0x7f0700a9;
    public static int string_bm = 0x7f0700ed;
    public static int string_bn = 0x7f070002;
    public static int string_bo = 0x7f070035;
    public static int string_bp = 0x7f07006b;
    public static int string_bq = 0x7f0700d1;
    public static int string_br = 0x7f0700d3;
    public static int string_bs = 0x7f0700d6;
    public static int string_bt = 0x7f0700d4;
    public static int string_bu = 0x7f0700ab;
    public static int string_bv = 0x7f0700d2;
    public static int string_bw = 0x7f070058;
    public static int string_bx = 0x7f0700be;
    public static int string_by = 0x7f0700bf;
    public static int string_bz = 0x7f070092;
    public static int string_bA = 0x7f0700b2;
    public static int string_bB = 0x7f0700aa;
    public static int string_bC = 0x7f0700b1;
    public static int string_bD = 0x7f0700b0;
    public static int string_bE = 0x7f07008c;
    public static int string_bF = 0x7f070068;
    public static int string_bG = 0x7f0700ce;
    public static int string_bH = 0x7f070067;
    public static int string_bI = 0x7f070091;
    public static int string_bJ = 0x7f070012;
    public static int string_bK = 0x7f070011;
    public static int string_bL = 0x7f070097;
    public static int string_bM = 0x7f07003d;
    public static int string_bN = 0x7f0700a8;
    public static int string_bO = 0x7f070088;
    public static int string_bP = 0x7f070063;
    public static int string_bQ = 0x7f070024;
    public static int string_bR = 0x7f070023;
    /**
     * string_bS is entry 0x06, one of the few very low values, next to string_bT at 0x1d.
     */
    public static int string_bS = 0x7f070006;
    public static int string_bT = 0x7f07001d;
    public static int string_bU = 0x7f070013;
    public static int string_bV = 0x7f070016;
    public static int string_bW = 0x7f0700a2;
    public static int string_bX = 0x7f0700ef;
    public static int string_bY = 0x7f0700a7;
    public static int string_bZ = 0x7f0700a0;
    /**
     * Prefix c begins. string_ca is 0xa1 next to string_bZ at 0xa0, one of the places where
     * adjacent names hold adjacent values, though string_cb then skips to 0xa3.
     */
    public static int string_ca = 0x7f0700a1;
    public static int string_cb = 0x7f0700a3;
    public static int string_cc = 0x7f07009f;
    public static int string_cd = 0x7f0700ad;
    public static int string_ce = 0x7f070064;
    public static int string_cf = 0x7f07007d;
    public static int string_cg = 0x7f070052;
    public static int string_ch = 0x7f0700e8;
    public static int string_ci = 0x7f0700c6;
    public static int string_cj = 0x7f07003c;
    public static int string_ck = 0x7f0700e9;
    public static int string_cl = 0x7f07009b;
    public static int string_cm = 0x7f07009a;
    public static int string_cn = 0x7f070050;
    public static int string_co = 0x7f0700b3;
    public static int string_cp = 0x7f07003e;
    /**
     * string_cq, string_cr, string_cs and string_cu hold 0x0c, 0x0e, 0x0f and 0x0d, while
     * string_ct between them jumps to 0x3f.
     */
    public static int string_cq = 0x7f07000c;
    public static int string_cr = 0x7f07000e;
    public static int string_cs = 0x7f07000f;
    public static int string_ct = 0x7f07003f;
    public static int string_cu = 0x7f07000d;
    public static int string_cv = 0x7f0700b5;
    public static int string_cw = 0x7f0700f1;
    /**
     * string_cx to string_cA count down through 0x32, 0x31, 0x30 and 0x2f, so even runs of
     * neighbours may be reversed.
     */
    public static int string_cx = 0x7f070032;
    public static int string_cy = 0x7f070031;
    public static int string_cz = 0x7f070030;
    public static int string_cA = 0x7f07002f;
    public static int string_cB = 0x7f07005f;
    public static int string_cC = 0x7f070060;
    public static int string_cD = 0x7f07005e;
    public static int string_cE = 0x7f070061;
    public static int string_cF = 0x7f07005b;
    public static int string_cG = 0x7f070093;
    public static int string_cH = 0x7f07009e;
    public static int string_cI = 0x7f0700f0;
    public static int string_cJ = 0x7f0700cf;
    public static int string_cK = 0x7f0700f3;
    public static int string_cL = 0x7f07003a;
    /**
     * string_cM through string_cV fall between 0x75 and 0x82 in the mixed order 0x76, 0x75, 0x7a,
     * 0x77, 0x78, 0x82, 0x79, 0x81, 0x7e, 0x7f.
     */
    public static int string_cM = 0x7f070076;
    public static int string_cN = 0x7f070075;
    public static int string_cO = 0x7f07007a;
    public static int string_cP = 0x7f070077;
    public static int string_cQ = 0x7f070078;
    public static int string_cR = 0x7f070082;
    public static int string_cS = 0x7f070079;
    public static int string_cT = 0x7f070081;
    public static int string_cU = 0x7f07007e;
    public static int string_cV = 0x7f07007f;
    public static int string_cW = 0x7f070022;
    public static int string_cX = 0x7f0700c4;
    /**
     * string_cY to string_dd hold 0x2e, 0x2d, 0x2a, 0x29, 0x2c and 0x2b: six consecutive entries
     * in mixed order that cross from prefix c into prefix d.
     */
    public static int string_cY = 0x7f07002e;
    public static int string_cZ = 0x7f07002d;
    /**
     * Prefix d begins with string_da at 0x2a (42).
     */
    public static int string_da = 0x7f07002a;
    public static int string_db = 0x7f070029;
    public static int string_dc = 0x7f07002c;
    public static int string_dd = 0x7f07002b;
    public static int string_de = 0x7f07000a;
    public static int string_df = 0x7f0700ac;
    public static int string_dg = 0x7f0700c0;
    public static int string_dh = 0x7f0700c1;
    public static int string_di = 0x7f070086;
    public static int string_dj = 0x7f070033;
    public static int string_dk = 0x7f0700a5;
    public static int string_dl = 0x7f0700a4;
    public static int string_dm = 0x7f0700ba;
    public static int string_dn = 0x7f0700e7;
    public static int string_do = 0x7f070056;
    public static int string_dp = 0x7f07005d;
    public static int string_dq = 0x7f07005c;
    public static int string_dr = 0x7f070055;
    public static int string_ds = 0x7f0700e4;
    /**
     * string_dt, string_du, string_dv, string_dw and string_dy hold entries from 0x40 to 0x45,
     * while string_dx among them jumps to 0xbc.
     */
    public static int string_dt = 0x7f070040;
    public static int string_du = 0x7f070044;
    public static int string_dv = 0x7f070045;
    public static int string_dw = 0x7f070043;
    public static int string_dx = 0x7f0700bc;
    public static int string_dy = 0x7f070041;
    public static int string_dz = 0x7f070017;
    public static int string_dA = 0x7f0700c2;
    public static int string_dB = 0x7f0700c3;
    /**
     * string_dC, string_dD and string_dE count down from 0x90 to 0x8e.
     */
    public static int string_dC = 0x7f070090;
    public static int string_dD = 0x7f07008f;
    public static int string_dE = 0x7f07008e;
    public static int string_dF = 0x7f070042;
    public static int string_dG = 0x7f0700e5;
    public static int string_dH = 0x7f070096;
    public static int string_dI = 0x7f070005;
    public static int string_dJ = 0x7f070094;
    public static int string_dK = 0x7f07008b;
    /**
     * string_dL, the last field, is entry 0x4f (79); as in Id, the last name does not hold the
     * highest value, which belongs to string_D near the top.
     */
    public static int string_dL = 0x7f07004f;
}
