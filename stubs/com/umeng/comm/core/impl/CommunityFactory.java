// Stand-in for the community SDK's com.umeng.comm.core.impl.CommunityFactory.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public final class CommunityFactory {

	private static final CommunitySDKImpl SDK = new CommunitySDKImpl();

	/** The one SDK, set up with the given context. */
	public static CommunitySDK getCommSDK(Context context) {
		SDK.initSDK(context);
		return SDK;
	}
}
