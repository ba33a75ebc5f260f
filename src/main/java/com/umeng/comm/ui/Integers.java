/*
 * Ten IDs with type byte 0x09 fill entries 0 to 9 once each, though integer_c is 4 and integer_f
 * is 2, so name order is not value order.
 */
package com.umeng.comm.ui;

public final class Integers
{

    public Integers()
    {
    }

    public static int integer_a = 0x7f090000;
    public static int integer_b = 0x7f090001;
    public static int integer_c = 0x7f090004;
    public static int integer_d = 0x7f090005;
    public static int integer_e = 0x7f090008;
    public static int integer_f = 0x7f090002;
    public static int integer_g = 0x7f090003;
    public static int integer_h = 0x7f090006;
    public static int integer_i = 0x7f090007;
    public static int integer_j = 0x7f090009;
}
