// Stand-in for the community SDK's com.umeng.comm.core.sdkmanager.LoginSDKManager: holds the login plugin in use.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.login.Loginable;

public final class LoginSDKManager {

	private static final LoginSDKManager INSTANCE = new LoginSDKManager();
	private Loginable current;

	public static LoginSDKManager getInstance() {
		return INSTANCE;
	}

	public void addAndUse(Loginable loginable) {
		current = loginable;
	}

	public Loginable getCurrentSDK() {
		return current;
	}
}
