/*
 * Shows a list of CircleInfo entries for the current user. onCreateView inflates the list, creates
 * MemberListHandler and starts ConnectivityChecker with that handler. The data arrives as handler
 * code 0, which builds the adapter. Until then members and memberAdapter are null.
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

import com.solvotro.R;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.PositionAdapter2;
import com.solvotro.task.ConnectivityChecker;

import java.util.List;

public final class MemberListFragment extends Fragment {

	Context context;
	private UserInfo user;
	Handler handler;
	ListView listView;
	List members;
	private View rootView;
	PositionAdapter2 memberAdapter;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list_layout, container,
				false);

		// The handler must exist before the checker starts, because the checker is given it.
		handler = new MemberListHandler(this);

		this.listView = ((ListView) this.rootView.findViewById(R.id.listview));
		
		this.context = getActivity();
		this.user = UserInfo.getInstance(getActivity());
		
		new ConnectivityChecker(this.context, this.handler).start();

		return this.rootView;
	}
}
