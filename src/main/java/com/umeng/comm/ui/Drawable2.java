/*
 * Lists 330 drawable IDs as static ints, all with top byte 0x7f and type byte 0x02, at consecutive
 * entries from 0x000 to 0x149 with no gap. Names step through a fixed sequence: single letters a
 * to z, then A to Z, then two-letter names whose prefix a, b, c and so on each takes a block of
 * 52. Every value is 0x7f020000 plus the name's position in that sequence. The fields are static,
 * so callers read them through the class without an instance; because they are not final, each
 * read happens at run time and none can be a switch case label.
 */
package com.umeng.comm.ui;

public final class Drawable2
{

    /**
     * Empty public constructor; every field is static, so an instance holds no state and creating
     * one changes nothing a reader sees.
     */
    public Drawable2()
    {
    }

    /**
     * The first field takes entry 0, so drawable2_a is exactly 0x7f020000, which prints as
     * 2130837504 in decimal; the top byte 0x7f is below 0x80, so every value here stays positive
     * in a signed int.
     */
    public static int drawable2_a = 0x7f020000;
    public static int drawable2_b = 0x7f020001;
    public static int drawable2_c = 0x7f020002;
    public static int drawable2_d = 0x7f020003;
    public static int drawable2_e = 0x7f020004;
    public static int drawable2_f = 0x7f020005;
    public static int drawable2_g = 0x7f020006;
    public static int drawable2_h = 0x7f020007;
    public static int drawable2_i = 0x7f020008;
    public static int drawable2_j = 0x7f020009;
    public static int drawable2_k = 0x7f02000a;
    public static int drawable2_l = 0x7f02000b;
    public static int drawable2_m = 0x7f02000c;
    public static int drawable2_n = 0x7f02000d;
    public static int drawable2_o = 0x7f02000e;
    public static int drawable2_p = 0x7f02000f;
    public static int drawable2_q = 0x7f020010;
    public static int drawable2_r = 0x7f020011;
    public static int drawable2_s = 0x7f020012;
    public static int drawable2_t = 0x7f020013;
    public static int drawable2_u = 0x7f020014;
    public static int drawable2_v = 0x7f020015;
    public static int drawable2_w = 0x7f020016;
    public static int drawable2_x = 0x7f020017;
    public static int drawable2_y = 0x7f020018;
    /**
     * drawable2_z closes the lower-case run at position 25, value 0x7f020019, and the upper-case
     * run continues from 26 without a break.
     */
    public static int drawable2_z = 0x7f020019;
    public static int drawable2_A = 0x7f02001a;
    public static int drawable2_B = 0x7f02001b;
    public static int drawable2_C = 0x7f02001c;
    public static int drawable2_D = 0x7f02001d;
    public static int drawable2_E = 0x7f02001e;
    public static int drawable2_F = 0x7f02001f;
    public static int drawable2_G = 0x7f020020;
    public static int drawable2_H = 0x7f020021;
    public static int drawable2_I = 0x7f020022;
    public static int drawable2_J = 0x7f020023;
    public static int drawable2_K = 0x7f020024;
    public static int drawable2_L = 0x7f020025;
    /**
     * drawable2_M shows the upper-case offset: 26 for A plus 12 for M gives position 38, which is
     * 0x26, matching its value.
     */
    public static int drawable2_M = 0x7f020026;
    public static int drawable2_N = 0x7f020027;
    public static int drawable2_O = 0x7f020028;
    public static int drawable2_P = 0x7f020029;
    public static int drawable2_Q = 0x7f02002a;
    public static int drawable2_R = 0x7f02002b;
    public static int drawable2_S = 0x7f02002c;
    public static int drawable2_T = 0x7f02002d;
    public static int drawable2_U = 0x7f02002e;
    public static int drawable2_V = 0x7f02002f;
    public static int drawable2_W = 0x7f020030;
    public static int drawable2_X = 0x7f020031;
    public static int drawable2_Y = 0x7f020032;
    /**
     * drawable2_Z sits at position 51 (0x33), the last single-letter name; these 52 names form
     * block zero of the naming scheme.
     */
    public static int drawable2_Z = 0x7f020033;
    /**
     * Two-letter names begin here. Prefix a opens block one at 52 (0x34), and the second letter
     * adds its own position: 0 to 25 for a to z and 26 to 51 for A to Z.
     */
    public static int drawable2_aa = 0x7f020034;
    public static int drawable2_ab = 0x7f020035;
    public static int drawable2_ac = 0x7f020036;
    public static int drawable2_ad = 0x7f020037;
    public static int drawable2_ae = 0x7f020038;
    public static int drawable2_af = 0x7f020039;
    public static int drawable2_ag = 0x7f02003a;
    public static int drawable2_ah = 0x7f02003b;
    public static int drawable2_ai = 0x7f02003c;
    public static int drawable2_aj = 0x7f02003d;
    public static int drawable2_ak = 0x7f02003e;
    public static int drawable2_al = 0x7f02003f;
    public static int drawable2_am = 0x7f020040;
    public static int drawable2_an = 0x7f020041;
    public static int drawable2_ao = 0x7f020042;
    public static int drawable2_ap = 0x7f020043;
    public static int drawable2_aq = 0x7f020044;
    public static int drawable2_ar = 0x7f020045;
    public static int drawable2_as = 0x7f020046;
    public static int drawable2_at = 0x7f020047;
    public static int drawable2_au = 0x7f020048;
    public static int drawable2_av = 0x7f020049;
    public static int drawable2_aw = 0x7f02004a;
    public static int drawable2_ax = 0x7f02004b;
    public static int drawable2_ay = 0x7f02004c;
    public static int drawable2_az = 0x7f02004d;
    /**
     * drawable2_aA is 52 + 26 = 78 = 0x4e, the first upper-case second letter in block one.
     */
    public static int drawable2_aA = 0x7f02004e;
    public static int drawable2_aB = 0x7f02004f;
    public static int drawable2_aC = 0x7f020050;
    public static int drawable2_aD = 0x7f020051;
    public static int drawable2_aE = 0x7f020052;
    public static int drawable2_aF = 0x7f020053;
    public static int drawable2_aG = 0x7f020054;
    public static int drawable2_aH = 0x7f020055;
    public static int drawable2_aI = 0x7f020056;
    public static int drawable2_aJ = 0x7f020057;
    public static int drawable2_aK = 0x7f020058;
    public static int drawable2_aL = 0x7f020059;
    public static int drawable2_aM = 0x7f02005a;
    public static int drawable2_aN = 0x7f02005b;
    public static int drawable2_aO = 0x7f02005c;
    public static int drawable2_aP = 0x7f02005d;
    public static int drawable2_aQ = 0x7f02005e;
    public static int drawable2_aR = 0x7f02005f;
    public static int drawable2_aS = 0x7f020060;
    public static int drawable2_aT = 0x7f020061;
    public static int drawable2_aU = 0x7f020062;
    public static int drawable2_aV = 0x7f020063;
    public static int drawable2_aW = 0x7f020064;
    public static int drawable2_aX = 0x7f020065;
    public static int drawable2_aY = 0x7f020066;
    /**
     * drawable2_aZ is 52 + 51 = 103 = 0x67, the end of block one.
     */
    public static int drawable2_aZ = 0x7f020067;
    /**
     * Prefix b opens block two at 104 (0x68); for example, drawable2_bc is 104 + 2 = 106 = 0x6a.
     */
    public static int drawable2_ba = 0x7f020068;
    public static int drawable2_bb = 0x7f020069;
    public static int drawable2_bc = 0x7f02006a;
    public static int drawable2_bd = 0x7f02006b;
    public static int drawable2_be = 0x7f02006c;
    public static int drawable2_bf = 0x7f02006d;
    public static int drawable2_bg = 0x7f02006e;
    public static int drawable2_bh = 0x7f02006f;
    public static int drawable2_bi = 0x7f020070;
    public static int drawable2_bj = 0x7f020071;
    public static int drawable2_bk = 0x7f020072;
    public static int drawable2_bl = 0x7f020073;
    public static int drawable2_bm = 0x7f020074;
    public static int drawable2_bn = 0x7f020075;
    public static int drawable2_bo = 0x7f020076;
    public static int drawable2_bp = 0x7f020077;
    public static int drawable2_bq = 0x7f020078;
    public static int drawable2_br = 0x7f020079;
    public static int drawable2_bs = 0x7f02007a;
    public static int drawable2_bt = 0x7f02007b;
    public static int drawable2_bu = 0x7f02007c;
    public static int drawable2_bv = 0x7f02007d;
    public static int drawable2_bw = 0x7f02007e;
    public static int drawable2_bx = 0x7f02007f;
    public static int drawable2_by = 0x7f020080;
    public static int drawable2_bz = 0x7f020081;
    /**
     * drawable2_bA is 104 + 26 = 130 = 0x82, and drawable2_bM further down is 104 + 38 = 142 =
     * 0x8e.
     */
    public static int drawable2_bA = 0x7f020082;
    public static int drawable2_bB = 0x7f020083;
    public static int drawable2_bC = 0x7f020084;
    public static int drawable2_bD = 0x7f020085;
    public static int drawable2_bE = 0x7f020086;
    public static int drawable2_bF = 0x7f020087;
    public static int drawable2_bG = 0x7f020088;
    public static int drawable2_bH = 0x7f020089;
    public static int drawable2_bI = 0x7f02008a;
    public static int drawable2_bJ = 0x7f02008b;
    public static int drawable2_bK = 0x7f02008c;
    public static int drawable2_bL = 0x7f02008d;
    public static int drawable2_bM = 0x7f02008e;
    public static int drawable2_bN = 0x7f02008f;
    public static int drawable2_bO = 0x7f020090;
    public static int drawable2_bP = 0x7f020091;
    public static int drawable2_bQ = 0x7f020092;
    public static int drawable2_bR = 0x7f020093;
    public static int drawable2_bS = 0x7f020094;
    public static int drawable2_bT = 0x7f020095;
    public static int drawable2_bU = 0x7f020096;
    public static int drawable2_bV = 0x7f020097;
    public static int drawable2_bW = 0x7f020098;
    public static int drawable2_bX = 0x7f020099;
    public static int drawable2_bY = 0x7f02009a;
    public static int drawable2_bZ = 0x7f02009b;
    /**
     * Prefix c opens block three at 156 (0x9c). In general a two-letter name with prefix index k
     * (a = 0) and second-letter position s has value 0x7f020000 + 52 × (k + 1) + s.
     */
    public static int drawable2_ca = 0x7f02009c;
    public static int drawable2_cb = 0x7f02009d;
    public static int drawable2_cc = 0x7f02009e;
    public static int drawable2_cd = 0x7f02009f;
    public static int drawable2_ce = 0x7f0200a0;
    public static int drawable2_cf = 0x7f0200a1;
    public static int drawable2_cg = 0x7f0200a2;
    public static int drawable2_ch = 0x7f0200a3;
    public static int drawable2_ci = 0x7f0200a4;
    public static int drawable2_cj = 0x7f0200a5;
    public static int drawable2_ck = 0x7f0200a6;
    public static int drawable2_cl = 0x7f0200a7;
    public static int drawable2_cm = 0x7f0200a8;
    public static int drawable2_cn = 0x7f0200a9;
    public static int drawable2_co = 0x7f0200aa;
    public static int drawable2_cp = 0x7f0200ab;
    public static int drawable2_cq = 0x7f0200ac;
    public static int drawable2_cr = 0x7f0200ad;
    public static int drawable2_cs = 0x7f0200ae;
    public static int drawable2_ct = 0x7f0200af;
    public static int drawable2_cu = 0x7f0200b0;
    public static int drawable2_cv = 0x7f0200b1;
    public static int drawable2_cw = 0x7f0200b2;
    public static int drawable2_cx = 0x7f0200b3;
    public static int drawable2_cy = 0x7f0200b4;
    public static int drawable2_cz = 0x7f0200b5;
    /**
     * The reverse works too: 0x7f0200b6 minus the base gives 182, and 182 = 3 × 52 + 26, so the
     * prefix index is 3 − 1 = 2 (c) and the second letter is position 26 (A), which names
     * drawable2_cA.
     */
    public static int drawable2_cA = 0x7f0200b6;
    public static int drawable2_cB = 0x7f0200b7;
    public static int drawable2_cC = 0x7f0200b8;
    public static int drawable2_cD = 0x7f0200b9;
    public static int drawable2_cE = 0x7f0200ba;
    public static int drawable2_cF = 0x7f0200bb;
    public static int drawable2_cG = 0x7f0200bc;
    public static int drawable2_cH = 0x7f0200bd;
    public static int drawable2_cI = 0x7f0200be;
    public static int drawable2_cJ = 0x7f0200bf;
    public static int drawable2_cK = 0x7f0200c0;
    public static int drawable2_cL = 0x7f0200c1;
    public static int drawable2_cM = 0x7f0200c2;
    public static int drawable2_cN = 0x7f0200c3;
    public static int drawable2_cO = 0x7f0200c4;
    public static int drawable2_cP = 0x7f0200c5;
    public static int drawable2_cQ = 0x7f0200c6;
    public static int drawable2_cR = 0x7f0200c7;
    public static int drawable2_cS = 0x7f0200c8;
    public static int drawable2_cT = 0x7f0200c9;
    public static int drawable2_cU = 0x7f0200ca;
    public static int drawable2_cV = 0x7f0200cb;
    public static int drawable2_cW = 0x7f0200cc;
    public static int drawable2_cX = 0x7f0200cd;
    public static int drawable2_cY = 0x7f0200ce;
    /**
     * drawable2_cZ ends block three at 156 + 51 = 207 (0xcf).
     */
    public static int drawable2_cZ = 0x7f0200cf;
    /**
     * Prefix d starts at 4 × 52 = 208 = 0xd0; drawable2_dq, with q at position 16, is 208 + 16 =
     * 224 = 0xe0.
     */
    public static int drawable2_da = 0x7f0200d0;
    public static int drawable2_db = 0x7f0200d1;
    public static int drawable2_dc = 0x7f0200d2;
    public static int drawable2_dd = 0x7f0200d3;
    public static int drawable2_de = 0x7f0200d4;
    public static int drawable2_df = 0x7f0200d5;
    public static int drawable2_dg = 0x7f0200d6;
    public static int drawable2_dh = 0x7f0200d7;
    public static int drawable2_di = 0x7f0200d8;
    public static int drawable2_dj = 0x7f0200d9;
    public static int drawable2_dk = 0x7f0200da;
    public static int drawable2_dl = 0x7f0200db;
    public static int drawable2_dm = 0x7f0200dc;
    public static int drawable2_dn = 0x7f0200dd;
    public static int drawable2_do = 0x7f0200de;
    public static int drawable2_dp = 0x7f0200df;
    public static int drawable2_dq = 0x7f0200e0;
    public static int drawable2_dr = 0x7f0200e1;
    public static int drawable2_ds = 0x7f0200e2;
    public static int drawable2_dt = 0x7f0200e3;
    public static int drawable2_du = 0x7f0200e4;
    public static int drawable2_dv = 0x7f0200e5;
    public static int drawable2_dw = 0x7f0200e6;
    public static int drawable2_dx = 0x7f0200e7;
    public static int drawable2_dy = 0x7f0200e8;
    public static int drawable2_dz = 0x7f0200e9;
    /**
     * drawable2_dA is 208 + 26 = 234 = 0xea.
     */
    public static int drawable2_dA = 0x7f0200ea;
    public static int drawable2_dB = 0x7f0200eb;
    public static int drawable2_dC = 0x7f0200ec;
    public static int drawable2_dD = 0x7f0200ed;
    public static int drawable2_dE = 0x7f0200ee;
    public static int drawable2_dF = 0x7f0200ef;
    public static int drawable2_dG = 0x7f0200f0;
    public static int drawable2_dH = 0x7f0200f1;
    public static int drawable2_dI = 0x7f0200f2;
    public static int drawable2_dJ = 0x7f0200f3;
    public static int drawable2_dK = 0x7f0200f4;
    public static int drawable2_dL = 0x7f0200f5;
    public static int drawable2_dM = 0x7f0200f6;
    public static int drawable2_dN = 0x7f0200f7;
    public static int drawable2_dO = 0x7f0200f8;
    public static int drawable2_dP = 0x7f0200f9;
    public static int drawable2_dQ = 0x7f0200fa;
    public static int drawable2_dR = 0x7f0200fb;
    public static int drawable2_dS = 0x7f0200fc;
    public static int drawable2_dT = 0x7f0200fd;
    public static int drawable2_dU = 0x7f0200fe;
    /**
     * drawable2_dV is 208 + 47 = 255 = 0xff, the last entry that fits in one byte; drawable2_dW
     * below is 256 = 0x100, so the entry index occupies the low sixteen bits and not just the low
     * eight.
     */
    public static int drawable2_dV = 0x7f0200ff;
    public static int drawable2_dW = 0x7f020100;
    public static int drawable2_dX = 0x7f020101;
    public static int drawable2_dY = 0x7f020102;
    public static int drawable2_dZ = 0x7f020103;
    /**
     * Prefix e starts at 5 × 52 = 260 = 0x104.
     */
    public static int drawable2_ea = 0x7f020104;
    public static int drawable2_eb = 0x7f020105;
    public static int drawable2_ec = 0x7f020106;
    public static int drawable2_ed = 0x7f020107;
    public static int drawable2_ee = 0x7f020108;
    public static int drawable2_ef = 0x7f020109;
    public static int drawable2_eg = 0x7f02010a;
    public static int drawable2_eh = 0x7f02010b;
    public static int drawable2_ei = 0x7f02010c;
    public static int drawable2_ej = 0x7f02010d;
    public static int drawable2_ek = 0x7f02010e;
    public static int drawable2_el = 0x7f02010f;
    public static int drawable2_em = 0x7f020110;
    public static int drawable2_en = 0x7f020111;
    public static int drawable2_eo = 0x7f020112;
    public static int drawable2_ep = 0x7f020113;
    public static int drawable2_eq = 0x7f020114;
    public static int drawable2_er = 0x7f020115;
    public static int drawable2_es = 0x7f020116;
    public static int drawable2_et = 0x7f020117;
    public static int drawable2_eu = 0x7f020118;
    public static int drawable2_ev = 0x7f020119;
    public static int drawable2_ew = 0x7f02011a;
    public static int drawable2_ex = 0x7f02011b;
    public static int drawable2_ey = 0x7f02011c;
    public static int drawable2_ez = 0x7f02011d;
    /**
     * drawable2_eA is 260 + 26 = 286 = 0x11e, and drawable2_eP further down is 260 + 41 = 301 =
     * 0x12d.
     */
    public static int drawable2_eA = 0x7f02011e;
    public static int drawable2_eB = 0x7f02011f;
    public static int drawable2_eC = 0x7f020120;
    public static int drawable2_eD = 0x7f020121;
    public static int drawable2_eE = 0x7f020122;
    public static int drawable2_eF = 0x7f020123;
    public static int drawable2_eG = 0x7f020124;
    public static int drawable2_eH = 0x7f020125;
    public static int drawable2_eI = 0x7f020126;
    public static int drawable2_eJ = 0x7f020127;
    public static int drawable2_eK = 0x7f020128;
    public static int drawable2_eL = 0x7f020129;
    public static int drawable2_eM = 0x7f02012a;
    public static int drawable2_eN = 0x7f02012b;
    public static int drawable2_eO = 0x7f02012c;
    public static int drawable2_eP = 0x7f02012d;
    public static int drawable2_eQ = 0x7f02012e;
    public static int drawable2_eR = 0x7f02012f;
    public static int drawable2_eS = 0x7f020130;
    public static int drawable2_eT = 0x7f020131;
    public static int drawable2_eU = 0x7f020132;
    public static int drawable2_eV = 0x7f020133;
    public static int drawable2_eW = 0x7f020134;
    public static int drawable2_eX = 0x7f020135;
    public static int drawable2_eY = 0x7f020136;
    /**
     * drawable2_eZ is 260 + 51 = 311 = 0x137, closing block five.
     */
    public static int drawable2_eZ = 0x7f020137;
    /**
     * Prefix f opens the last block at 6 × 52 = 312 = 0x138, and that block runs only as far as r.
     */
    public static int drawable2_fa = 0x7f020138;
    public static int drawable2_fb = 0x7f020139;
    public static int drawable2_fc = 0x7f02013a;
    public static int drawable2_fd = 0x7f02013b;
    public static int drawable2_fe = 0x7f02013c;
    public static int drawable2_ff = 0x7f02013d;
    public static int drawable2_fg = 0x7f02013e;
    public static int drawable2_fh = 0x7f02013f;
    /**
     * drawable2_fi is 312 + 8 = 320 = 0x140.
     */
    public static int drawable2_fi = 0x7f020140;
    public static int drawable2_fj = 0x7f020141;
    public static int drawable2_fk = 0x7f020142;
    public static int drawable2_fl = 0x7f020143;
    public static int drawable2_fm = 0x7f020144;
    public static int drawable2_fn = 0x7f020145;
    public static int drawable2_fo = 0x7f020146;
    public static int drawable2_fp = 0x7f020147;
    public static int drawable2_fq = 0x7f020148;
    /**
     * drawable2_fr is 312 + 17 = 329 = 0x149, the last entry, so the class holds 330 IDs;
     * continuing the scheme, the next name would be drawable2_fs at 0x7f02014a.
     */
    public static int drawable2_fr = 0x7f020149;
}
