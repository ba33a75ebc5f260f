/*
 * Applies HistoryRecordThread results to HoldingsFragment: -1 and 0 report a connection or data
 * error, and 1 carries the holdings list. The loading indicator is only swapped back when both
 * progressBar and refreshButton are set.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.adapter.TradeRecordAdapter;

import java.util.List;

/**
 * Handler
 *
 */
final class HoldingsHandler extends Handler {
	/**
	 * HoldingsFragment
	 */
	final HoldingsFragment fragment;
	/**
	 * 构造函数
	 * @param fragment HoldingsFragment
	 */
	HoldingsHandler(HoldingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			// A toast needs a context, so it is skipped when the fragment is no longer attached to
			// an activity.
			if (fragment.getActivity() != null) {
				Toast.makeText(fragment.getActivity(), "无法连接服务器!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 0:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			if (fragment.getActivity() != null) {
				Toast.makeText(fragment.getActivity(), "数据异常!", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case 1:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			// Storing the list marks the data as loaded, which lets onCreateView reuse the adapter
			// instead of starting another load. A null object leaves the list as it was.
			fragment.holdings = (List) msg.obj;
			if (fragment.holdings != null) {
				TradeRecordAdapter adapter = new TradeRecordAdapter(
						fragment.getActivity(), fragment.holdings);
				fragment.listView.setDividerHeight(0);
				fragment.listView.setAdapter(adapter);
			}

			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
