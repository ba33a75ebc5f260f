/*
 * Shows one account's position summary and, on a second tab, a list of history records.
 * loadAccount blanks the fields and starts a background request that is given a PositionHandler.
 * That handler stores the returned account or record list in this fragment's package-visible
 * fields and calls bindDetail or bindHoldings on its Looper's thread. One ListView shows either
 * the account's quotes or the history records, and two layouts are swapped between the two states.
 * Loaded data stays in the fields, so onCreateView binds it again when the view is recreated.
 */
package com.solvotro.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.AccountInfo;
import com.solvotro.base.adapter.QuoteAdapter;
import com.solvotro.base.adapter.RecordAdapter;
import com.solvotro.task.StockAssetInfoThread;
import com.solvotro.view.ChangeView;

import java.util.List;

public final class PositionFragment extends Fragment {
	/**
	 * Set by PositionHandler when account data arrives; while it is null, bindDetail does nothing.
	 */
	AccountInfo accountInfo = null;
	/**
	 * History records; null means not fetched yet, so the second tab starts a request. clearFields
	 * resets it so that a new account refetches.
	 */
	List holdings = null;
	/**
	 * Code from the last loadAccount call, reused by PositionHandler for the history request.
	 */
	String accountCode;
	Handler uiHandler;
	private ChangeView tabSwitcher;
	private View rootView;
	private TextView balanceText;
	private TextView countText;
	private TextView costText;
	private TextView priceText;
	private TextView profitText;
	private TextView marketValueText;
	private TextView accountLabel;
	private ListView holdingList;
	private ColorStateList upColor;
	private ColorStateList downColor;
	private ColorStateList flatColor;
	private ColorStateList highlightColor;
	private ColorStateList neutralColor;
	LinearLayout emptyLayout;
	LinearLayout detailLayout;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_asset, container, false);
		balanceText = (TextView) rootView.findViewById(R.id.assetBalanceValue);
		countText = (TextView) rootView.findViewById(R.id.assetCountValue);
		costText = (TextView) rootView.findViewById(R.id.assetCostValue);
		priceText = (TextView) rootView.findViewById(R.id.assetPriceValue);
		profitText = (TextView) rootView.findViewById(R.id.assetProfitValue);
		marketValueText = (TextView) rootView.findViewById(R.id.assetMarketPriceValue);
		tabSwitcher = (ChangeView) rootView.findViewById(R.id.assetTabSwitch);
		accountLabel = (TextView) rootView.findViewById(R.id.assetLable);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.assetInfoEmpty);
		detailLayout = (LinearLayout) rootView.findViewById(R.id.assetInfoDetail);
		holdingList = (ListView) rootView.findViewById(R.id.holdList);
		// The handler must exist before the tab switcher is given it below; ensureHandler keeps
		// any instance an earlier loadAccount created.
		ensureHandler();
		Resources resources = getActivity().getBaseContext().getResources();
		upColor = resources.getColorStateList(R.color.g);
		downColor = resources.getColorStateList(R.color.picStateRefresh);
		flatColor = resources.getColorStateList(R.color.picStateDown);
		highlightColor = resources.getColorStateList(R.color.r);
		neutralColor = resources.getColorStateList(R.color.picStateUp);
		
		tabSwitcher.setTitles("持仓","历史");
		tabSwitcher.setHandler(uiHandler);
		// Runs before bindDetail, so the fields are blank when no account is loaded; an account
		// kept from before is filled in again by bindDetail.
		clearFields();
		bindDetail();
		return rootView;
	}

	final void bindDetail() {
		if (accountInfo == null) {
			return;
		}
		// Returns to the first layout state, the reverse of what PositionHandler does on message
		// 12.
		emptyLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.GONE);
		balanceText.setText(""
				+ DateFormatter.round(accountInfo.getBalance()));
		// The count arrives as a decimal string and is truncated, so "120.0" shows as 120; a null
		// or non-numeric string throws here.
		int count = (int) Double.parseDouble(accountInfo.getStockCount());
		countText.setText(String.valueOf(count));
		priceText.setText(accountInfo.getPrice());
		costText.setText(""
				+ DateFormatter.round(accountInfo.getCost()));
		double profit = Double.valueOf(accountInfo.getProfitRate()).doubleValue();
		// The rate is a fraction, so 0.0523 becomes 5.23 before rounding. The sign is tested on
		// the rounded value, so a rate that round() turns into 0 gets flatColor.
		double profitValue = DateFormatter.round(profit * 100D);
		if (profitValue > 0.0D) {
			profitText.setTextColor(upColor);
		} else if (profitValue < 0.0D) {
			profitText.setTextColor(downColor);
		} else {
			profitText.setTextColor(flatColor);
		}
		profitText.setText((new StringBuilder()).append(profitValue).append("%").toString());
		marketValueText.setText(accountInfo.getMarketValue());
		accountLabel.setText((new StringBuilder()).append(accountInfo.getOwnerName()).append("的帐户").toString());
		// Replaces any RecordAdapter set by bindHoldings, so the shared list shows the account's
		// quotes again.
		QuoteAdapter quoteAdapter = new QuoteAdapter(getActivity(), accountInfo.getQuoteList());
		holdingList.setAdapter(quoteAdapter);
		holdingList.setDividerHeight(0);
	}

	public final void loadAccount(String code) {
		// Before onCreateView, clearFields does nothing because the views are still null, but the
		// handler is still created.
		clearFields();
		ensureHandler();
		// 耗时，起线程
		StockAssetInfoThread stockAssetInfoThread = new StockAssetInfoThread(getActivity(), uiHandler, code);
		stockAssetInfoThread.start();
		// Stored after start(); PositionHandler reads it later, when the second tab asks for
		// history.
		accountCode = code;
	}

	private void clearFields() {
		// balanceText stands for every view here, since onCreateView finds them all at once.
		if(balanceText!=null) { 
			 balanceText.setText("");
			 countText.setText("");
			 costText.setText("");
			 priceText.setText("");
			 profitText.setText("");
			 marketValueText.setText("");
			 accountLabel.setText("");
			 holdings = null;
			 emptyLayout.setVisibility(View.VISIBLE);
			 detailLayout.setVisibility(View.GONE);
		}
	}

	private void ensureHandler() {
		if (uiHandler == null) {
			// A no-argument Handler binds to the Looper of the calling thread, so the first call
			// must come from the main thread for the UI work it runs.
			uiHandler = new PositionHandler(this);
		}
	}

	final void bindHoldings() {
		// Points the shared ListView at the history records exactly as the handler stored them.
		RecordAdapter recordAdapter = new RecordAdapter(getActivity(), holdings);
		holdingList.setAdapter(recordAdapter);
		holdingList.setDividerHeight(0);
	}
}
