// Stand-in for the community SDK's com.umeng.comm.ui.fragments.CommunityMainFragment: the community server is not in this build, so the page holds only its back button.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CommunityMainFragment extends Fragment {

	private int backButtonVisibility = View.VISIBLE;

	/** May be called before the view is made. */
	public void setBackButtonVisibility(int visibility) {
		backButtonVisibility = visibility;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		ImageButton back = new ImageButton(getActivity());
		back.setVisibility(backButtonVisibility);
		root.addView(back);
		return root;
	}
}
