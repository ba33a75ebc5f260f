/*
 * Shows one ranking list. onCreateView inflates the layout, creates RankHandler and starts
 * GroupMaxRankThread for the current rank type. RankHandler later fills listView and handles join
 * requests through this fragment's package-visible fields.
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
import com.solvotro.base.FriendInfo;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RankListAdapter;
import com.solvotro.service.ImageLoaderFriendsRank;
import com.solvotro.task.GroupMaxRankThread;

import java.util.List;

public final class RankFragment extends Fragment 
{
	private View rootView;
	ListView listView;
	Handler handler;
	Context context;
	UserInfo userInfo;
	List rankList;
	RankListAdapter rankAdapter;
	ImageLoaderFriendsRank imageLoader;
	FriendInfo applyInfo;
	RankDataSource currentInfo;
	/**
	 * Defaults to 1; setRankType must be called before onCreateView, because the value is read
	 * only when the loader thread starts there.
	 */
	private int rankType = 1;
	View dialogView;

	public final void setRankType(int Type) {
		rankType = Type;
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.rank_fragment_uz, parent, false);
		// The handler is created before the thread so that the thread can report to it.
		this.handler = new RankHandler(this);
		this.listView = (ListView) this.rootView.findViewById(R.id.circle_list);
		this.context = getActivity();
		this.userInfo = UserInfo.getInstance(getActivity());
		this.imageLoader = new ImageLoaderFriendsRank();
		GroupMaxRankThread rankThread = new GroupMaxRankThread(this.context,
				this.handler, rankType);
		rankThread.start();
		return this.rootView;
	}
}
