// Stand-in for the community SDK's com.umeng.comm.core.utils.LoginHelper.
package com.umeng.comm.core.utils;

import android.app.Activity;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public final class LoginHelper {

	/** Makes the user the signed-in one. */
	public static void loginSuccess(Activity activity, CommUser user, String source) {
		user.source = source;
		CommConfig.getConfig().loginedUser = user;
	}
}
