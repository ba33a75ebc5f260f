/*
 * Builds the announcement screen: a ChangeView tab bar above a ListView, with a new
 * AnnouncementHandler created for each view. That handler receives the tab bar's messages and the
 * loaded lists. setCounts must run before onCreateView, because the counts are read only there to
 * set the tab bar's first checked state. The package-private fields are read and written by
 * AnnouncementHandler.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solvotro.view.ChangeView;
import com.solvotro.view.ProgressHelper;

import java.util.List;

/**
 * 公告和个人信息的UI
 *
 */
public final class AnnouncementFragment extends Fragment {
	ProgressHelper loader;
	Handler handler;
	Context context;
	ListView listView;
	List items;
	private ChangeView tabView;
	private View rootView;
	private int noticeCount, infoCount;

	/**
	 * Only stores the values; they take effect at the next onCreateView.
	 */
	public final void setCounts(int notices, int infos) {
		noticeCount = notices;
		infoCount = infos;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_announcement, container,
				false);
		handler = new AnnouncementHandler(this);
		loader = ProgressHelper.getInstance();
		loader.init(getActivity());
		tabView = (ChangeView) rootView.findViewById(R.id.change);
		listView = (ListView) rootView.findViewById(R.id.list);
		context = getActivity();

		tabView.setHandler(this.handler);
		tabView.setTitles("公告", "个人信息");
		// Any positive count checks the tab bar: setCounts(0, 3) gives true, while setCounts(0, 0)
		// gives false.
		if ((this.noticeCount > 0) || (this.infoCount > 0)) {
			tabView.setChecked(Boolean.valueOf(true));
		} else {
			tabView.setChecked(Boolean.valueOf(false));
		}

		return rootView;
	}
}
