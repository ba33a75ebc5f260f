/*
 * Applies TradeFragment's background results on the thread it was created on. -1 and 0 report
 * errors, 1 stores the suggestion list, 2 and 5 load or update the quote and its rank list, 3 and
 * 4 reset the form, 6 reports a closed market, and 7 only stops the spinner. Most cases restore
 * the refresh button that bindLoading hid.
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

final class TradeHandler extends Handler {
	final TradeFragment owner;

	TradeHandler(TradeFragment tradefragment) {
		super();
		this.owner = tradefragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case -1:
			Toast.makeText(owner.getActivity(), "无法连接服务器!",
					Toast.LENGTH_SHORT).show();
			break;

		case 0:
			if (owner.progressBar != null && owner.refreshButton != null) {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
			Toast.makeText(owner.getActivity(), "数据异常!",
					Toast.LENGTH_SHORT).show();
			break;

		case 1:
			if (owner.progressBar != null && owner.refreshButton != null) {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
			owner.suggestions = (List) msg.obj;
			// rootView is set only by onCreateView, so a list that arrives before the first view
			// is stored without being shown.
			if (owner.rootView != null) {
				owner.refreshSuggestions();
			}
			break;

		case 2:
			if (owner.progressBar != null && owner.refreshButton != null) {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
			owner.stockInfo = (StockInfo2) msg.obj;
			if (owner.stockInfo != null) {
				// The last price is rounded before it reaches the control, and the same rank list
				// feeds both the control and the new adapter.
				owner.controlView.setQuote(
						DateFormatter.round(owner.stockInfo
								.getLastPrice()), owner.stockInfo.getPosition(),
						owner.stockInfo.getLimitUp(),
						owner.stockInfo.getLimitDown(),
						owner.stockInfo.getRankList());
				owner.holdingAdapter = new RankAdapter2(
						owner.getActivity(),
						owner.stockInfo.getRankList());
				owner.listView.setDividerHeight(0);
				owner.listView.setAdapter(owner.holdingAdapter);
				// Measures the list height again for the new rows and scrolls back to the top.
				owner.setListHeight(owner.listView);
				owner.scrollView.smoothScrollTo(0, 0);
			}
			break;
		case 3:
			owner.controlView.setMode(1);
			owner.codeInput.setText("");
			owner.priceText.setText("");
			// pendingArgs is cleared only on a PlayListener host, before showRevoke, so a later
			// refreshSuggestions does not refill the form.
			if (owner.getActivity() instanceof PlayListener) {
				owner.pendingArgs = "";
				PlayListener playListener = (PlayListener) owner
						.getActivity();
				playListener.showRevoke();
			}
			break;

		case 4:
			owner.controlView.setMode(1);
			owner.codeInput.setText("");
			owner.priceText.setText("");
			// Closes the host activity after the form is reset; getActivity() is null once the
			// fragment is detached.
			if (owner.getActivity() != null) {
				owner.getActivity().finish();
			}
			break;

		case 5:
			if (owner.progressBar != null && owner.refreshButton != null) {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
			List holdlist = (List) msg.obj;
			// The new rank list is stored on the loaded quote and the adapter is notified; with no
			// quote loaded yet, the list is dropped.
			if (owner.stockInfo != null && owner.holdingAdapter != null) {
				owner.stockInfo.setRankList(holdlist);
				owner.holdingAdapter.notifyDataSetChanged();
			}
			break;

		case 6:
			Toast.makeText(owner.getActivity(), "已休市，不能挂单",
					Toast.LENGTH_SHORT).show();
			break;

		case 7:
			if (owner.progressBar != null && owner.refreshButton != null) {
				owner.progressBar.setVisibility(View.GONE);
				owner.refreshButton.setVisibility(View.VISIBLE);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
