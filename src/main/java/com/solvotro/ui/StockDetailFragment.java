/*
 * Shows one stock's quote, profit figures and trade list, and passes buy or sell requests to the
 * host activity. setStockCode must be called before the view is created. onCreateView then blanks
 * every text field and starts a StockTraceDetailThread with a new StockDetailHandler, which fills
 * the views and stores the quote. The buy and sell buttons read that quote, so they do nothing
 * until it arrives.
 */
package com.solvotro.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.callback.PlayListener;
import com.solvotro.R;
import com.solvotro.base.QuoteInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.task.StockTraceDetailThread;
import com.solvotro.view.ListViewForScrollView;

public final class StockDetailFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Set by setStockCode; only the empty string stops the detail request in onCreateView.
	 */
	private String stockCode;
	private Handler handler;
	private UserInfo accountManager;
	private View rootView;
	TextView nameText;
	TextView codeText;
	TextView priceText;
	TextView changeText;
	TextView latestText;
	TextView detailText;
	TextView costText;
	TextView profitText;
	TextView holdingText;
	TextView sellableText;
	ListViewForScrollView holdingList;
	Context context;
	/**
	 * Written by StockDetailHandler on message 0 and null until then.
	 */
	QuoteInfo quote;
	/**
	 * StockDetailHandler uses these two for positive and negative change rates.
	 */
	ColorStateList upColor;
	ColorStateList downColor;
	private ColorStateList flatColor;
	private TextView buyButton;
	private TextView sellButton;
	private ScrollView scrollView;

	public final void setStockCode(String code) {
		stockCode = code;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_stock_info, container, false);
		nameText = (TextView) rootView.findViewById(R.id.stockInfoNameValue);
		codeText = (TextView) rootView.findViewById(R.id.stockInfoCodeValue);
		priceText = (TextView) rootView.findViewById(R.id.stockInfoPrice);
		changeText = (TextView) rootView.findViewById(R.id.stockInfoChange);
		latestText = (TextView) rootView.findViewById(R.id.stockInfoMarketValuePrice);
		detailText = (TextView) rootView.findViewById(R.id.stockInforeturnRate);
		costText = (TextView) rootView.findViewById(R.id.stockInfoCostPrice);
		profitText = (TextView) rootView.findViewById(R.id.stockInfoProfit);
		holdingText = (TextView) rootView.findViewById(R.id.holdQuantity);
		sellableText = (TextView) rootView.findViewById(R.id.sellable);
		holdingList = (ListViewForScrollView) rootView.findViewById(R.id.stockholdList);
		buyButton = (TextView) rootView.findViewById(R.id.trade_buy_button);
		sellButton = (TextView) rootView.findViewById(R.id.trade_sell_button);
		scrollView = (ScrollView) rootView.findViewById(R.id.trade_detail_scroll);
		// Each view creation gets its own handler, so each request reports to the views created
		// alongside it.
		handler = new StockDetailHandler(this);
		context = getActivity();
		accountManager = UserInfo.getInstance(context);
		Resources resources = getResources();
		upColor = resources.getColorStateList(R.color.g);
		downColor = resources.getColorStateList(R.color.picStateRefresh);
		flatColor = resources.getColorStateList(R.color.r);
		// Every new view starts at the top of the scroll.
		scrollView.smoothScrollTo(0, 0);
		buyButton.setOnClickListener(this);
		sellButton.setOnClickListener(this);
		nameText.setText("");
		codeText.setText("");
		priceText.setText("");
		changeText.setText("");
		latestText.setText("");
		detailText.setText("");
		costText.setText("");
		profitText.setText("");
		holdingText.setText("");
		sellableText.setText("");
		// The request runs off the main thread and reports back through handler.
		if (!"".equals(stockCode)) {
			StockTraceDetailThread stockTraceDetailThread = new StockTraceDetailThread(
					context, handler, stockCode);
			stockTraceDetailThread.start();
		}
		return rootView;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// Pressing before the detail arrives does nothing while the quote is null. The != comparisons
		// test identity, not content.
		case R.id.trade_buy_button:
			// The cast is not checked here, unlike in the sell path, so the host activity must
			// implement PlayListener. The buy argument is "code name", separated by a space.
			if (quote != null && quote.getHoldQuantity() != "") {
				((PlayListener) getActivity()).showBuy(
						new StringBuilder(String.valueOf(stockCode)).append(" ")
								.append(quote.getName()).toString());
			}
			break;
		case R.id.trade_sell_button:
			if (quote != null && quote.getName() != "") {
				if (getActivity() instanceof PlayListener) {
					PlayListener playListener = (PlayListener) getActivity();
					// The sell argument is comma-separated as code, hold quantity and name, for
					// example "600000,300,Name".
					playListener.showSell((new StringBuilder(String.valueOf(stockCode))).append(",").append(quote.getHoldQuantity()).append(",").append(quote.getName()).toString());
				}
			}

			break;
		default:
			break;
		}

	}

}
