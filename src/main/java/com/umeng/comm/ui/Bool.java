/*
 * Four IDs share type byte 0x08 and fill entries 0 to 3, but bool_d holds entry 0 while bool_a to
 * bool_c hold 1 to 3, so letter order is not value order.
 */
package com.umeng.comm.ui;

public final class Bool
{

    public Bool()
    {
    }

    public static int bool_a = 0x7f080001;
    public static int bool_b = 0x7f080002;
    public static int bool_c = 0x7f080003;
    public static int bool_d = 0x7f080000;
}
