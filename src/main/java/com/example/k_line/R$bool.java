/*
 * Holds the IDs of the app's boolean resources: six entries with prefix 0x7f0c that take indexes 0
 * to 5 once each, listed by name rather than by ID.
 */
package com.example.k_line;

public final class R$bool {
	public static final int abc_action_bar_embed_tabs_pre_jb=0x7f0c0000;
	public static final int abc_action_bar_expanded_action_views_exclusive=0x7f0c0001;
	public static final int abc_config_actionMenuItemAllCaps=0x7f0c0005;
	public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f0c0004;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0c0003;
	public static final int abc_split_action_bar_is_narrow=0x7f0c0002;
}
