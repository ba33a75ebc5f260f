/*
 * Shows the history holdings list. HistoryRecordThread loads it once and delivers it to
 * HoldingsHandler, which stores it in holdings and sets a TradeRecordAdapter. Because holdings and
 * the handler outlive the view, a recreated view reuses the earlier adapter instead of loading
 * again.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.solvotro.R;
import com.solvotro.task.HistoryRecordThread;

import java.util.List;

/**
 * 历史持仓
 */
public final class HoldingsFragment extends Fragment {

	/**
	 * ListView
	 */
	ListView listView;

	/**
	 * 刷新按钮
	 */
	ImageButton refreshButton;
	/**
	 * Handler
	 */
	private Handler handler;

	/**
	 * ProgressBar
	 */
	ProgressBar progressBar;
	/**
	 * 持仓集合
	 */
	List holdings = null;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.all_holdings, container, false);
		// The old list's adapter must be read before listView is replaced by the list in the new
		// view.
		ListAdapter oldAdapter = listView != null ? listView.getAdapter() : null;
		listView = (ListView) view.findViewById(R.id.stocklist);
		if (handler == null) {
			handler = new HoldingsHandler(this);
		}
		// When holdings are already loaded, the previous ListView's adapter is set on the new
		// ListView.
		if (holdings == null) {
			// holdings stays null until a response carrying a list arrives, so a failed load makes
			// the next view creation try again.
			new HistoryRecordThread(getActivity(), handler).start();
		} else if (oldAdapter != null) {
			listView.setAdapter(oldAdapter);
		}
		return view;
	}

}
