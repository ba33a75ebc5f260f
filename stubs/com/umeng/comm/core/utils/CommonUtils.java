// Stand-in for the community SDK's com.umeng.comm.core.utils.CommonUtils.
package com.umeng.comm.core.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

import java.util.List;

public final class CommonUtils {

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	/** The codes HttpNetwork gives when it cannot reach the server or it times out. */
	public static boolean isNetworkErr(int errCode) {
		return errCode == -101 || errCode == -102;
	}

	/**
	 * Answers at once with the signed-in user; with none, signs in through the app's login
	 * plugin and keeps the user it gives.
	 */
	public static void checkLoginAndFireCallback(Context context, final SimpleFetchListener<LoginResponse> listener) {
		CommUser user = CommConfig.getConfig().loginedUser;
		if (user != null) {
			LoginResponse response = new LoginResponse();
			response.result = user;
			listener.onComplete(response);
			return;
		}
		LoginSDKManager.getInstance().getCurrentSDK().login(context, new SimpleFetchListener<LoginResponse>() {
			@Override
			public void onComplete(LoginResponse response) {
				if (response.errCode == 0) {
					CommConfig.getConfig().loginedUser = response.result;
				}
				listener.onComplete(response);
			}
		});
	}
}
