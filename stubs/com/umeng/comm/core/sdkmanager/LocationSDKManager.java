// Stand-in for the community SDK's com.umeng.comm.core.sdkmanager.LocationSDKManager: nothing in this build asks for a place, so no plugin is kept.
package com.umeng.comm.core.sdkmanager;

public final class LocationSDKManager {

	private static final LocationSDKManager INSTANCE = new LocationSDKManager();

	public static LocationSDKManager getInstance() {
		return INSTANCE;
	}

	public void addAndUse(Object locationImpl) {
	}
}
