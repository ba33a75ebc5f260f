// Stand-in for the community SDK's com.umeng.comm.core.beans.CommConfig: who is signed in.
package com.umeng.comm.core.beans;

public final class CommConfig {

	private static final CommConfig CONFIG = new CommConfig();

	/** The signed-in user, or null. */
	public CommUser loginedUser;

	public static CommConfig getConfig() {
		return CONFIG;
	}
}
