// Stand-in for the community SDK's com.umeng.comm.core.utils.ResFinder: looks resources up by name in the app's package.
package com.umeng.comm.core.utils;

import android.content.Context;

public final class ResFinder {

	static Context context;

	/** Called by CommunityFactory.getCommSDK. */
	public static void init(Context context) {
		ResFinder.context = context.getApplicationContext();
	}

	public static String getString(String name) {
		return context.getString(find(name, "string"));
	}

	public static int getLayout(String name) {
		return find(name, "layout");
	}

	public static int getId(String name) {
		return find(name, "id");
	}

	private static int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
