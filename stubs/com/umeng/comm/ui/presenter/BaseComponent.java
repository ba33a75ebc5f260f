// Stand-in for the community SDK's com.umeng.comm.ui.presenter.BaseComponent: what a presenter gets when attached.
package com.umeng.comm.ui.presenter;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;

public abstract class BaseComponent {

	public Context context;
	public CommunitySDK communitySDK;

	public void onAttach(Context context) {
		this.context = context;
		communitySDK = CommunityFactory.getCommSDK(context);
	}

	public void onDetach() {
	}
}
