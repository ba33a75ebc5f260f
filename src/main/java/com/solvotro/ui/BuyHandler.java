/*
 * Applies the results of BuyFragment's background work to its views and fields, chosen by
 * msg.what; BuyFragment creates it in onCreateView. Messages -1, 0 and 6 end a running request
 * with a toast, 1 wires up the code input, 2 delivers a StockInfo2 quote and 5 a new rank list.
 * Messages 3 and 4 reset the form after an order: 3 then asks the PlayListener host to show its
 * revoke view, and 4 finishes the activity.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.framework.callback.PlayListener;
import com.common.util.DateFormatter;
import com.solvotro.base.StockInfo2;
import com.solvotro.base.adapter.RankAdapter2;

import java.util.List;

final class BuyHandler extends Handler {
	
	/**
	 * BuyFragment
	 */
	final BuyFragment fragment;
	/**
	 * 构造函数
	 * @param fragment BuyFragment
	 */
	BuyHandler(BuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Both error cases restore the refresh button and drop the progress dialog, whichever
		// request was running.
		case -1:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			Toast.makeText(fragment.getActivity(), "无法连接服务器!", Toast.LENGTH_SHORT)
					.show();
			break;

		case 0:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			Toast.makeText(fragment.getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			fragment.setupInput();
			break;
		case 2:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			
			// stockInfo is replaced even by null, and buy clicks are then rejected until another
			// quote arrives.
			fragment.stockInfo = (StockInfo2) msg.obj;
			if (fragment.stockInfo != null) {
				fragment.controlView
						.setQuote(DateFormatter.round(fragment.stockInfo.getLastPrice()),
								fragment.stockInfo.getPosition(),
								fragment.stockInfo.getLimitUp(),
								fragment.stockInfo.getLimitDown(),
								fragment.stockInfo.getRankList());
				
				fragment.controlView
				.setAvailable(fragment.stockInfo.getRatioPercent()+"");

				// The preset quantity follows ratioPercent: 100 or more presets 100, anything
				// lower presets 0. For example, 250 gives "100" and 60 gives "0".
				if(fragment.stockInfo.getRatioPercent()>=100){
					fragment.controlView.setQuantity("100");
				}else{
					fragment.controlView.setQuantity("0");
				}	
				fragment.rankAdapter = new RankAdapter2(
						fragment.getActivity(), fragment.stockInfo.getRankList());
				// With a zero divider, setListViewHeight's total is just the sum of the row
				// heights.
				fragment.listView.setDividerHeight(0);
				fragment.listView.setAdapter(fragment.rankAdapter);
				fragment.setListViewHeight(fragment.listView);
				// Returns to the top after the list has been resized.
				fragment.scrollView.smoothScrollTo(0, 0);
			}

			break;

		case 3:
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			// After an order the code and name are cleared while stockInfo keeps the old quote, so
			// a repeated buy click is rejected until a stock is picked again.
			fragment.controlView.setMode(0);
			fragment.codeInput.setText("");
			fragment.nameText.setText("");
			if (fragment.getActivity() instanceof PlayListener) {
				PlayListener listener = (PlayListener) fragment
						.getActivity();
				listener.showRevoke();
			}
			break;
		case 4:
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			fragment.controlView.setMode(0);
			fragment.codeInput.setText("");
			fragment.nameText.setText("");
			if (fragment.getActivity() != null) {
				fragment.getActivity().finish();
			}
			break;
		case 5:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			// A rank refresh only applies once a quote and an adapter exist. It is stored in
			// stockInfo, which checkOrder reads, and in the adapter that draws it.
			List ranks = ((List) msg.obj);
			if (fragment.stockInfo != null && fragment.rankAdapter != null) {
				fragment.stockInfo.setRankList(ranks);
				fragment.rankAdapter.setItems(ranks);
			}
			break;
		case 6:
			if (fragment.progressBar != null
					&& fragment.refreshButton != null) {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.refreshButton.setVisibility(View.VISIBLE);
			}
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
			Toast.makeText(fragment.getActivity(), "已休市，不能挂单", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
