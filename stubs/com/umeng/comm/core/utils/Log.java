// Stand-in for the community SDK's com.umeng.comm.core.utils.Log, over android.util.Log.
package com.umeng.comm.core.utils;

public final class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
