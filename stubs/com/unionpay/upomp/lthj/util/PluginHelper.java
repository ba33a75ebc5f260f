// Stand-in for UnionPay's payment plugin launcher com.unionpay.upomp.lthj.util.PluginHelper: records the order, pays nothing.
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PluginHelper {
	/** Every bundle the app launched the plugin with; no result ever comes back. */
	public static final List<Bundle> launched = new ArrayList<Bundle>();

	public static void LaunchPlugin(Activity activity, Bundle bundle) {
		launched.add(bundle);
	}
}
