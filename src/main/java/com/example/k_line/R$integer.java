/*
 * Holds the IDs of integer resources: a single entry, with prefix 0x7f0d.
 */
package com.example.k_line;

public final class R$integer {
	public static final int abc_max_action_buttons=0x7f0d0000;
}
