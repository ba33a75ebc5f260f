// Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport (crash-report service): reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	/**
	 * Sets up nothing; Bugly's call starts crash reporting.
	 */
	public static void initCrashReport(Context context, String appId, boolean debug) {
	}
}
