/*
 * Holds 293 view IDs as static ints, each with top byte 0x7f and type byte 0x0a. Because that type
 * byte appears in no other class here, no value in this class equals one in another. Names follow
 * the same a to z, A to Z, then aa sequence as the other classes, in blocks of 52 ending at eG,
 * but the values do not follow that order. Finding the name for a value seen at run time therefore
 * takes a search of the whole list. The fields are not final, so reads happen at run time and none
 * can be a switch case label.
 */
package com.umeng.comm.ui;

public final class Id
{

    /**
     * Empty constructor; every field is static, so an instance adds nothing.
     */
    public Id()
    {
    }

    /**
     * id_a is 0x7f0a0064, entry 100, while id_b just below is entry 0x1b (27); as a signed decimal
     * int, id_a prints as 2131361792 + 100 = 2131361892.
     */
    public static int id_a = 0x7f0a0064;
    public static int id_b = 0x7f0a001b;
    public static int id_c = 0x7f0a0031;
    public static int id_d = 0x7f0a003a;
    public static int id_e = 0x7f0a0106;
    public static int id_f = 0x7f0a001c;
    public static int id_g = 0x7f0a0108;
    public static int id_h = 0x7f0a00e9;
    public static int id_i = 0x7f0a00aa;
    public static int id_j = 0x7f0a00ab;
    public static int id_k = 0x7f0a0013;
    public static int id_l = 0x7f0a0014;
    public static int id_m = 0x7f0a0018;
    public static int id_n = 0x7f0a00f3;
    public static int id_o = 0x7f0a0016;
    public static int id_p = 0x7f0a0015;
    public static int id_q = 0x7f0a0028;
    public static int id_r = 0x7f0a0042;
    /**
     * id_s through id_y hold entries between 0x06 and 0x0d out of order (id_t is 0x06 and id_y
     * 0x07), so adjacent names give no hint of adjacent values.
     */
    public static int id_s = 0x7f0a000a;
    public static int id_t = 0x7f0a0006;
    public static int id_u = 0x7f0a0008;
    public static int id_v = 0x7f0a000d;
    public static int id_w = 0x7f0a000b;
    public static int id_x = 0x7f0a0009;
    public static int id_y = 0x7f0a0007;
    public static int id_z = 0x7f0a00e3;
    public static int id_A = 0x7f0a000e;
    public static int id_B = 0x7f0a00e6;
    public static int id_C = 0x7f0a0019;
    public static int id_D = 0x7f0a010e;
    public static int id_E = 0x7f0a006e;
    public static int id_F = 0x7f0a0057;
    public static int id_G = 0x7f0a001e;
    public static int id_H = 0x7f0a001d;
    public static int id_I = 0x7f0a0030;
    public static int id_J = 0x7f0a0089;
    public static int id_K = 0x7f0a0090;
    public static int id_L = 0x7f0a008c;
    /**
     * id_M holds entry 0x0001. The only other values below 0x0003 are id_em at 0x0000 and id_er at
     * 0x0002, both far down the list.
     */
    public static int id_M = 0x7f0a0001;
    public static int id_N = 0x7f0a00b7;
    public static int id_O = 0x7f0a00b8;
    public static int id_P = 0x7f0a0086;
    /**
     * id_Q to id_T sit at 0xcb, 0xcd, 0xcc and 0xca: four consecutive entries in shuffled order.
     */
    public static int id_Q = 0x7f0a00cb;
    public static int id_R = 0x7f0a00cd;
    public static int id_S = 0x7f0a00cc;
    public static int id_T = 0x7f0a00ca;
    public static int id_U = 0x7f0a004d;
    public static int id_V = 0x7f0a0049;
    public static int id_W = 0x7f0a0024;
    public static int id_X = 0x7f0a0026;
    public static int id_Y = 0x7f0a0046;
    public static int id_Z = 0x7f0a0021;
    /**
     * The block with prefix a begins here. id_aa is entry 0xbe (190), far from the 52 its position
     * would give if values followed names as they do in Drawable2 and Layout.
     */
    public static int id_aa = 0x7f0a00be;
    public static int id_ab = 0x7f0a0022;
    public static int id_ac = 0x7f0a00bf;
    public static int id_ad = 0x7f0a003e;
    public static int id_ae = 0x7f0a0027;
    public static int id_af = 0x7f0a0048;
    public static int id_ag = 0x7f0a00b9;
    /**
     * id_ah is 0x124 (292), the highest entry in the class, which prints as 2131362084 in decimal;
     * entries 0x000 to 0x124 span 293 slots, the same as the number of fields.
     */
    public static int id_ah = 0x7f0a0124;
    public static int id_ai = 0x7f0a0041;
    /**
     * id_aj, id_ak and id_al hold 0xb5, 0xb4 and 0xb6, and id_an and id_ao just below hold 0xb2
     * and 0xb1, so small runs of neighbours are often swapped.
     */
    public static int id_aj = 0x7f0a00b5;
    public static int id_ak = 0x7f0a00b4;
    public static int id_al = 0x7f0a00b6;
    public static int id_am = 0x7f0a00a3;
    public static int id_an = 0x7f0a00b2;
    public static int id_ao = 0x7f0a00b1;
    public static int id_ap = 0x7f0a00b3;
    public static int id_aq = 0x7f0a004f;
    public static int id_ar = 0x7f0a0033;
    public static int id_as = 0x7f0a00ad;
    public static int id_at = 0x7f0a0038;
    public static int id_au = 0x7f0a0073;
    public static int id_av = 0x7f0a00d3;
    public static int id_aw = 0x7f0a00bb;
    public static int id_ax = 0x7f0a0023;
    public static int id_ay = 0x7f0a002a;
    public static int id_az = 0x7f0a0025;
    public static int id_aA = 0x7f0a002b;
    public static int id_aB = 0x7f0a0121;
    public static int id_aC = 0x7f0a0034;
    public static int id_aD = 0x7f0a005e;
    public static int id_aE = 0x7f0a0050;
    public static int id_aF = 0x7f0a002f;
    public static int id_aG = 0x7f0a004a;
    public static int id_aH = 0x7f0a002c;
    public static int id_aI = 0x7f0a00f5;
    public static int id_aJ = 0x7f0a0052;
    public static int id_aK = 0x7f0a0047;
    public static int id_aL = 0x7f0a002d;
    public static int id_aM = 0x7f0a002e;
    public static int id_aN = 0x7f0a0074;
    public static int id_aO = 0x7f0a0071;
    public static int id_aP = 0x7f0a00f6;
    public static int id_aQ = 0x7f0a0054;
    /**
     * id_aR, id_aS and id_aT are 0x11e, 0x11d and 0x11f, another run of neighbouring entries
     * listed out of order.
     */
    public static int id_aR = 0x7f0a011e;
    public static int id_aS = 0x7f0a011d;
    public static int id_aT = 0x7f0a011f;
    public static int id_aU = 0x7f0a003b;
    public static int id_aV = 0x7f0a004e;
    public static int id_aW = 0x7f0a00d6;
    public static int id_aX = 0x7f0a0045;
    public static int id_aY = 0x7f0a00d7;
    public static int id_aZ = 0x7f0a003f;
    /**
     * Prefix b begins; id_ba is entry 0x72 (114).
     */
    public static int id_ba = 0x7f0a0072;
    public static int id_bb = 0x7f0a001a;
    public static int id_bc = 0x7f0a0011;
    public static int id_bd = 0x7f0a0010;
    public static int id_be = 0x7f0a0059;
    public static int id_bf = 0x7f0a0075;
    public static int id_bg = 0x7f0a009e;
    /**
     * id_bh and id_bi take entries 0x04 and 0x05 in a row, one of the few places where consecutive
     * names hold consecutive values.
     */
    public static int id_bh = 0x7f0a0004;
    public static int id_bi = 0x7f0a0005;
    public static int id_bj = 0x7f0a0077;
    public static int id_bk = 0x7f0a0076;
    public static int id_bl = 0x7f0a0078;
    public static int id_bm = 0x7f0a0096;
    public static int id_bn = 0x7f0a008b;
    public static int id_bo = 0x7f0a007a;
    public static int id_bp = 0x7f0a0079;
    public static int id_bq = 0x7f0a007c;
    public static int id_br = 0x7f0a007d;
    public static int id_bs = 0x7f0a007f;
    public static int id_bt = 0x7f0a007b;
    public static int id_bu = 0x7f0a00a0;
    public static int id_bv = 0x7f0a007e;
    public static int id_bw = 0x7f0a009f;
    public static int id_bx = 0x7f0a0119;
    public static int id_by = 0x7f0a0081;
    public static int id_bz = 0x7f0a008d;
    public static int id_bA = 0x7f0a009b;
    public static int id_bB = 0x7f0a0084;
    public static int id_bC = 0x7f0a0085;
    public static int id_bD = 0x7f0a0099;
    public static int id_bE = 0x7f0a0097;
    public static int id_bF = 0x7f0a0080;
    public static int id_bG = 0x7f0a0092;
    public static int id_bH = 0x7f0a0088;
    public static int id_bI = 0x7f0a0044;
    public static int id_bJ = 0x7f0a00a6;
    public static int id_bK = 0x7f0a004b;
    public static int id_bL = 0x7f0a00a5;
    public static int id_bM = 0x7f0a0043;
    public static int id_bN = 0x7f0a0040;
    public static int id_bO = 0x7f0a00a4;
    public static int id_bP = 0x7f0a00a8;
    public static int id_bQ = 0x7f0a00a7;
    public static int id_bR = 0x7f0a004c;
    public static int id_bS = 0x7f0a00a9;
    public static int id_bT = 0x7f0a00bc;
    public static int id_bU = 0x7f0a001f;
    public static int id_bV = 0x7f0a00ac;
    public static int id_bW = 0x7f0a00e4;
    public static int id_bX = 0x7f0a00dc;
    public static int id_bY = 0x7f0a00fd;
    public static int id_bZ = 0x7f0a0098;
    /**
     * Prefix c begins with id_ca at 0x51 (81). Values in this block range from 0x03 at id_cv up to
     * 0x122 at id_cp.
     */
    public static int id_ca = 0x7f0a0051;
    public static int id_cb = 0x7f0a00c0;
    public static int id_cc = 0x7f0a00bd;
    public static int id_cd = 0x7f0a00ba;
    public static int id_ce = 0x7f0a00fc;
    public static int id_cf = 0x7f0a009c;
    public static int id_cg = 0x7f0a003c;
    public static int id_ch = 0x7f0a0037;
    public static int id_ci = 0x7f0a0039;
    public static int id_cj = 0x7f0a00fb;
    public static int id_ck = 0x7f0a0036;
    public static int id_cl = 0x7f0a003d;
    public static int id_cm = 0x7f0a0035;
    public static int id_cn = 0x7f0a00c1;
    public static int id_co = 0x7f0a0120;
    public static int id_cp = 0x7f0a0122;
    public static int id_cq = 0x7f0a00c2;
    public static int id_cr = 0x7f0a00c3;
    public static int id_cs = 0x7f0a0060;
    public static int id_ct = 0x7f0a005a;
    public static int id_cu = 0x7f0a0053;
    public static int id_cv = 0x7f0a0003;
    public static int id_cw = 0x7f0a005f;
    public static int id_cx = 0x7f0a0061;
    /**
     * id_cy through id_cD hold the six entries 0xc4 to 0xc9 in the order 0xc9, 0xc4, 0xc5, 0xc8,
     * 0xc7, 0xc6.
     */
    public static int id_cy = 0x7f0a00c9;
    public static int id_cz = 0x7f0a00c4;
    public static int id_cA = 0x7f0a00c5;
    public static int id_cB = 0x7f0a00c8;
    public static int id_cC = 0x7f0a00c7;
    public static int id_cD = 0x7f0a00c6;
    public static int id_cE = 0x7f0a00a2;
    public static int id_cF = 0x7f0a0012;
    public static int id_cG = 0x7f0a009a;
    public static int id_cH = 0x7f0a00e2;
    public static int id_cI = 0x7f0a00df;
    public static int id_cJ = 0x7f0a0112;
    public static int id_cK = 0x7f0a00cf;
    public static int id_cL = 0x7f0a00d0;
    public static int id_cM = 0x7f0a00db;
    public static int id_cN = 0x7f0a00da;
    public static int id_cO = 0x7f0a00d4;
    public static int id_cP = 0x7f0a00d2;
    public static int id_cQ = 0x7f0a00d1;
    /**
     * id_cR, id_cS and id_cT hold 0x11b, 0x11a and 0x11c, again three neighbours out of order.
     */
    public static int id_cR = 0x7f0a011b;
    public static int id_cS = 0x7f0a011a;
    public static int id_cT = 0x7f0a011c;
    public static int id_cU = 0x7f0a00d5;
    public static int id_cV = 0x7f0a009d;
    public static int id_cW = 0x7f0a00ea;
    public static int id_cX = 0x7f0a00eb;
    public static int id_cY = 0x7f0a005b;
    public static int id_cZ = 0x7f0a00ed;
    /**
     * Prefix d begins; id_da is 0xf1 and id_db 0xf2, consecutive in both name and value.
     */
    public static int id_da = 0x7f0a00f1;
    public static int id_db = 0x7f0a00f2;
    public static int id_dc = 0x7f0a00f0;
    public static int id_dd = 0x7f0a00ee;
    public static int id_de = 0x7f0a00af;
    public static int id_df = 0x7f0a00ae;
    public static int id_dg = 0x7f0a00ef;
    public static int id_dh = 0x7f0a00b0;
    public static int id_di = 0x7f0a0102;
    public static int id_dj = 0x7f0a00a1;
    public static int id_dk = 0x7f0a0017;
    public static int id_dl = 0x7f0a0070;
    public static int id_dm = 0x7f0a00f8;
    public static int id_dn = 0x7f0a00f7;
    public static int id_do = 0x7f0a00e7;
    public static int id_dp = 0x7f0a00e5;
    public static int id_dq = 0x7f0a0100;
    public static int id_dr = 0x7f0a00fe;
    public static int id_ds = 0x7f0a0063;
    public static int id_dt = 0x7f0a0101;
    public static int id_du = 0x7f0a000c;
    public static int id_dv = 0x7f0a00e1;
    public static int id_dw = 0x7f0a00e0;
    public static int id_dx = 0x7f0a0055;
    public static int id_dy = 0x7f0a00ff;
    public static int id_dz = 0x7f0a0107;
    public static int id_dA = 0x7f0a0058;
    public static int id_dB = 0x7f0a0103;
    public static int id_dC = 0x7f0a0056;
    public static int id_dD = 0x7f0a0069;
    public static int id_dE = 0x7f0a0110;
    public static int id_dF = 0x7f0a010d;
    public static int id_dG = 0x7f0a0105;
    public static int id_dH = 0x7f0a0066;
    public static int id_dI = 0x7f0a00de;
    public static int id_dJ = 0x7f0a010b;
    public static int id_dK = 0x7f0a0111;
    public static int id_dL = 0x7f0a005d;
    public static int id_dM = 0x7f0a010a;
    public static int id_dN = 0x7f0a010f;
    public static int id_dO = 0x7f0a010c;
    public static int id_dP = 0x7f0a00e8;
    public static int id_dQ = 0x7f0a0109;
    public static int id_dR = 0x7f0a0067;
    public static int id_dS = 0x7f0a0068;
    public static int id_dT = 0x7f0a0104;
    /**
     * id_dU and id_dV differ by 0x10 (0x93 against 0x83), which shows how far neighbouring names
     * can drift apart.
     */
    public static int id_dU = 0x7f0a0093;
    public static int id_dV = 0x7f0a0083;
    public static int id_dW = 0x7f0a0094;
    public static int id_dX = 0x7f0a0082;
    public static int id_dY = 0x7f0a0091;
    public static int id_dZ = 0x7f0a008a;
    /**
     * Prefix e begins and runs only to eG, block position 32, so this last block holds 33 IDs
     * rather than 52.
     */
    public static int id_ea = 0x7f0a0095;
    public static int id_eb = 0x7f0a008f;
    public static int id_ec = 0x7f0a008e;
    public static int id_ed = 0x7f0a0117;
    public static int id_ee = 0x7f0a000f;
    public static int id_ef = 0x7f0a00fa;
    public static int id_eg = 0x7f0a00f4;
    public static int id_eh = 0x7f0a0115;
    public static int id_ei = 0x7f0a0065;
    public static int id_ej = 0x7f0a0116;
    public static int id_ek = 0x7f0a006b;
    public static int id_el = 0x7f0a0113;
    /**
     * id_em is 0x7f0a0000, entry zero and the lowest value in the class, which prints as
     * 2131361792 in decimal.
     */
    public static int id_em = 0x7f0a0000;
    public static int id_en = 0x7f0a006f;
    public static int id_eo = 0x7f0a0123;
    public static int id_ep = 0x7f0a006d;
    public static int id_eq = 0x7f0a0114;
    public static int id_er = 0x7f0a0002;
    public static int id_es = 0x7f0a006c;
    public static int id_et = 0x7f0a005c;
    public static int id_eu = 0x7f0a00f9;
    public static int id_ev = 0x7f0a006a;
    public static int id_ew = 0x7f0a0118;
    public static int id_ex = 0x7f0a0062;
    public static int id_ey = 0x7f0a0087;
    public static int id_ez = 0x7f0a0020;
    public static int id_eA = 0x7f0a00ec;
    public static int id_eB = 0x7f0a00d8;
    public static int id_eC = 0x7f0a00d9;
    public static int id_eD = 0x7f0a00dd;
    public static int id_eE = 0x7f0a00ce;
    public static int id_eF = 0x7f0a0032;
    /**
     * id_eG, the last field, is entry 0x29 (41); because the order is scrambled, the last field
     * does not hold the highest value, which belongs to id_ah.
     */
    public static int id_eG = 0x7f0a0029;
}
