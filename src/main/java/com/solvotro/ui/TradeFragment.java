/*
 * Order-entry screen where the user picks a stock code from a loaded list of items, sees its quote
 * and rank list, and submits an order. onCreateView requests the list with a HoldingLoadTask.
 * TradeHandler stores the result in suggestions and calls refreshSuggestions, which feeds the
 * dropdown and applies any pending "code,available,price" argument. Picking or refreshing a code
 * starts a StockInfoThread whose result sets stockInfo, and only after that can submit start an
 * OrderTask. The listeners, tasks and handler share state through the package-visible fields.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.callback.PlayListener;
import com.solvotro.R;
import com.solvotro.base.StockInfo2;
import com.solvotro.base.StockItem;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RankAdapter2;
import com.solvotro.task.HoldingLoadTask;
import com.solvotro.task.OrderTask;
import com.solvotro.task.StockInfoThread;
import com.solvotro.view.BsControlView;

import java.util.ArrayList;
import java.util.List;

public final class TradeFragment extends Fragment implements View.OnClickListener {
	private Handler uiHandler = new Handler();
	/**
	 * StockItem list from TradeHandler message 1; both the dropdown entries and the sellable
	 * lookup in SuggestionClickListener read it.
	 */
	List suggestions;
	/**
	 * Comma-separated "code,available,price" applied by refreshSuggestions, where the empty string
	 * means none. It is not cleared there, so every refresh applies it again until TradeHandler
	 * message 3 resets it.
	 */
	String pendingArgs = "";
	TextView priceText;
	ProgressBar progressBar;
	ImageButton refreshButton;
	RankAdapter2 holdingAdapter;
	private UserInfo accountManager;
	View rootView;
	ListView listView;
	ScrollView scrollView;
	private LinearLayout hintLayout;
	private TextView rulesLink;
	private TextView rulesLinkAlt;
	BsControlView controlView;
	AutoCompleteTextView codeInput;
	/**
	 * Quote from TradeHandler message 2; null blocks submit and makes bindLoading skip its
	 * request.
	 */
	StockInfo2 stockInfo;
	private RelativeLayout controlContainer;
	private TextView submitButton;
	Handler handler;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trade, container, false);

		accountManager = UserInfo.getInstance(getActivity());
		listView = (ListView) rootView.findViewById(R.id.holdList);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.trade_detail_scroll);
		hintLayout = (LinearLayout) rootView
				.findViewById(R.id.trade_bs_rules_hint);

		rulesLink = (TextView) rootView.findViewById(R.id.trade_rules_link);
		rulesLinkAlt = (TextView) rootView
				.findViewById(R.id.trade_rules_link_alt);

		// Html.fromHtml turns the <u> tag into an underline span, so the text reads as a link.
		String link = "<u>查看交易规则</u>";
		rulesLink.setText(Html.fromHtml(link));
		rulesLinkAlt.setText(Html.fromHtml(link));

		priceText = (TextView) rootView.findViewById(R.id.trade_code_price);

		controlView = (BsControlView) rootView.findViewById(R.id.trade_bscview);
		submitButton = (TextView) rootView.findViewById(R.id.trade_bs_submit);
		submitButton.setOnClickListener(this);

		codeInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.trade_code_input);

		controlContainer = (RelativeLayout) rootView
				.findViewById(R.id.trade_bscrootview);

		// set the controlView state
		controlView.setMode(1);
		controlView.setRootLayout(controlContainer);

		rulesLink.setOnClickListener(this);
		rulesLinkAlt.setOnClickListener(this);

		// Created once and kept across view recreation, so tasks started from an earlier view
		// still report to this fragment.
		if (handler == null) {
			handler = new TradeHandler(this);
		}

		// A rank of 0 hides the trade form and shows the rules hint without loading anything; any
		// other rank resets the form and reloads the list.
		if (accountManager.getRank() != 0) {
			scrollView.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.GONE);
			priceText.setText("");
			controlView.setAvailable("0");
			codeInput.setText("");
			controlView.resetPrice();

			// Empties rows left by an earlier quote; setListHeight then measures whatever adapter
			// the list still holds.
			if (holdingAdapter != null) {
				holdingAdapter.clear();
			}
			setListHeight(listView);

			if (suggestions == null) {
				HoldingLoadTask holdingLoadTask = new HoldingLoadTask(
						getActivity(), handler);
				holdingLoadTask.start();
			} else {
				HoldingLoadTask holdingLoadTask = new HoldingLoadTask(
						getActivity(), handler);
				holdingLoadTask.start();
			}
		} else {
			scrollView.setVisibility(View.GONE);
			hintLayout.setVisibility(View.VISIBLE);
		}

		if (accountManager.getRank() == 0) {
			scrollView.setVisibility(View.GONE);
			hintLayout.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.GONE);
		}
		return rootView;
	}

	public final void refreshSuggestions() {
		// Does nothing until both the view and the list exist; TradeHandler calls it again when
		// the list arrives.
		if (codeInput == null || suggestions == null) {
			return;
		}

		ArrayAdapter adapter = new ArrayAdapter(getActivity(),
				R.layout.search_suggestion_dropdown, R.id.search_suggestion_tv,
				buildSuggestionItems());
		// With a threshold of 1 the dropdown filters after one typed character, and
		// SuggestionTouchListener covers the empty case.
		codeInput.setThreshold(1);
		codeInput.setAdapter(adapter);
		codeInput.setThreshold(1);
		codeInput.setOnItemClickListener(new SuggestionClickListener(this));
		codeInput.setOnTouchListener(new SuggestionTouchListener(this));

		if (!"".equals(pendingArgs)) {
			// Needs at least three comma-separated parts; fewer throws
			// ArrayIndexOutOfBoundsException.
			String[] data = pendingArgs.split(",");
			String code = data[0];
			codeInput.setText(code);
			controlView.setAvailable(data[1]);
			priceText.setText(data[2]);
			StockInfoThread stockInfoThread = new StockInfoThread(getActivity(),
					handler, code);
			stockInfoThread.start();
			codeInput.clearFocus();
		}

	}

	/**
	 * Shows the spinner in place of the refresh button; the pair is stored only when neither is
	 * null, so later handler messages can swap them back.
	 */
	public final void bindLoading(ProgressBar progress, ImageButton refresh) {
		if (progress != null && refresh != null) {
			progressBar = progress;
			refreshButton = refresh;
			progress.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
		}
		// codeInput is set in onCreateView, so this method needs the view to exist.
		String code = codeInput.getText().toString();
		// A new quote is requested only when a code is entered and a quote was already loaded;
		// otherwise the spinner is put back at once.
		if (!"".equals(code) && stockInfo != null) {
			StockInfoThread stockInfoThread = new StockInfoThread(getActivity(),
					handler, code);
			stockInfoThread.start();
		} else if (progressBar != null && refreshButton != null) {
			progressBar.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the list's height to the sum of its rows plus the dividers between them, so every row
	 * is laid out at once: three 40-pixel rows with 2-pixel dividers give 120 + 2 × 2 = 124.
	 */
	static void setListHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter the height is left as it is.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Each entry is "code name", and SuggestionClickListener splits the picked text on the space
	 * to get the code back. Returns an empty list when suggestions is null.
	 */
	private List buildSuggestionItems() {
		List items = new ArrayList();

		if (suggestions != null) {
			for (int i = 0, size = suggestions.size(); i < size; i++) {
				items.add(new StringBuilder(String.valueOf(
						((StockItem) suggestions.get(i)).getCode())).append(" ")
						.append(((StockItem) suggestions.get(i)).getName())
						.toString());
			}
			return items;
		}

		return items;
	}

	public final void setPendingArgs(String code) {
		this.pendingArgs = code;
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.trade_rules_link:
		case R.id.trade_rules_link_alt:
			switchToTab();
			break;
		case R.id.tradeFragmentRankLable:
			switchToTab();
			break;
		case R.id.trade_bs_submit:
			String code = codeInput.getText().toString().trim();
			// The code must be digits only and a quote must be loaded; checkOrder then checks the
			// order against the quote's rank list before the OrderTask starts.
			if ("".equals(code) || stockInfo == null
					|| !code.matches("[0-9]+")) {
				Toast.makeText(getActivity(), "请先选择股票!", Toast.LENGTH_SHORT)
						.show();
			} else if (controlView.checkOrder(stockInfo.getRankList())) {
				// The task is given handler to report its result.
				OrderTask orderTask = new OrderTask(getActivity(), handler,
						code, controlView.getPrice(),
						controlView.getQuantity(), 2);
				orderTask.start();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Asks the host activity to switch to tab 1; if the host does not implement PlayListener, the
	 * click does nothing.
	 */
	private void switchToTab() {
		if (getActivity() instanceof PlayListener) {
			PlayListener playListener = (PlayListener) getActivity();
			playListener.switchTradeTab(1);
		}
	}
}
