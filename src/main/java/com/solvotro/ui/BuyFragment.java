/*
 * Buy screen: the user picks a stock code from an autocomplete box, a background thread loads that
 * stock's quote, and the buy button places an order through OrderTask. LoadStocksThread,
 * StockInfoThread and OrderTask run off the main thread and receive the BuyHandler kept in
 * handler. That handler writes results back into this fragment's package-private fields such as
 * stocks, stockInfo and rankAdapter. The flow is: stocks are loaded, setupInput wires the input, a
 * chosen stock fills stockInfo, and only then does a buy click submit an order.
 */
package com.solvotro.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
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
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RankAdapter2;
import com.solvotro.base.adapter.TextListAdapter;
import com.solvotro.database.KlineDao;
import com.solvotro.task.OrderTask;
import com.solvotro.task.StockInfoThread;
import com.solvotro.view.BsControlView;

import java.util.List;

/**
 * 买入界面
 * 
 */
public final class BuyFragment extends Fragment implements View.OnClickListener {

	/**
	 * 股票列表,用于自动提示
	 */
	List stocks = null;
	/**
	 * 股票信息
	 */
	StockInfo2 stockInfo;
	/**
	 * 买入按钮
	 */
	private TextView buyButton;
	/**
	 * 规则链接
	 */
	private TextView ruleLink;
	/**
	 * Holds the typed or picked stock code, which is read trimmed. startSearch needs exactly six
	 * characters, and a buy click needs digits only.
	 */
	AutoCompleteTextView codeInput;
	/**
	 * 名称文本
	 */
	TextView nameText;
	/**
	 * 买入卖出控制
	 */
	BsControlView controlView;
	/**
	 * ListView
	 */
	ListView listView;
	/**
	 * scrollView
	 */
	ScrollView scrollView;
	/**
	 * 适配器
	 */
	RankAdapter2 rankAdapter;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	/**
	 * RelativeLayout
	 */
	private RelativeLayout rootLayout;
	/**
	 * progressDialog
	 */
	ProgressDialog progressDialog;
	/**
	 * progressBar
	 */
	ProgressBar progressBar;
	/**
	 * 刷新按钮
	 */
	ImageButton refreshButton;
	/**
	 * Handler
	 */
	Handler handler;

	/**
	 * KlineDao
	 */
	KlineDao dao;
	
	/**
	 * Handler
	 */
	private Handler uiHandler = new Handler();
	/**
	 * 待加载的代码
	 */
	private String pendingCode = "";

	/**
	 * 根据ListView所包含的项的数目确定ListView的高度
	 * 
	 * @param listView
	 */
	static void setListViewHeight(ListView listView) {
		// Measures every row with no size limit, adds one divider between each pair of rows, and
		// fixes the list to that total so the whole list shows inside the scroll view. For
		// example, three 40px rows with 2px dividers give 120 + 2*2 = 124. With no adapter the
		// height is left as it was.
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				View oView = adapter.getView(i, null, listView);
				oView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				totalHeight += oView.getMeasuredHeight();
			}

			ViewGroup.LayoutParams oParams = listView.getLayoutParams();
			oParams.height = totalHeight
					+ (listView.getDividerHeight() * (adapter.getCount() - 1));

			listView.setLayoutParams(oParams);
		}
	}

	/**
	 * 设置输入框
	 */
	public final void setupInput() {
		// Runs from onCreateView when stocks is already filled, otherwise from BuyHandler's
		// message 1 after LoadStocksThread has read the list; before onCreateView has bound
		// codeInput it does nothing.
		if (codeInput != null) {
			TextListAdapter adapter = new TextListAdapter(getActivity(),
					stocks);
			// Suggestions appear after a single typed character.
			codeInput.setThreshold(1);
			codeInput.setAdapter(adapter);
			codeInput.setOnItemClickListener(new StockItemClickListener(this));
			// A pending code is expected as the code, a space, then the name. The part before the
			// space goes into the input, the text from index 6 goes into the name label, and its
			// quote is requested at once.
			if (!"".equals(pendingCode)) {
				String code = pendingCode;
				String beginCode = code.split(" ")[0];
				codeInput.setText(beginCode);
				nameText.setText(code.substring(6));
				new StockInfoThread(getActivity(), handler, beginCode).start();
				codeInput.clearFocus();
			}
		}
	}

	/**
	 * 执行搜索
	 */
	public final void startSearch(ProgressBar progressBar,
			ImageButton refreshButton) {
		List activestocks = stocks;
		// The indicator views are stored so BuyHandler can swap them back when the quote arrives
		// or fails; a call with nulls reuses the ones stored earlier.
		if (progressBar != null && refreshButton != null) {
			this.progressBar = progressBar;
			this.refreshButton = refreshButton;
			progressBar.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.GONE);
		}
		String code = codeInput.getText().toString().trim();
		// A new quote is only requested once a stock has been loaded and the input holds exactly
		// six characters. Otherwise the refresh button is restored right here, because no message
		// will come back.
		if (!"".equals(code) && stockInfo != null && code.length() == 6) {
			new StockInfoThread(getActivity(), handler, code).start();
		} else if (this.progressBar != null && this.refreshButton != null) {
			this.progressBar.setVisibility(View.GONE);
			this.refreshButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置待加载的股票代码
	 */
	public final void setPendingCode(String pendingCode) {
		// Only read by setupInput, so a value set after setupInput has run is applied the next
		// time setupInput runs.
		this.pendingCode = pendingCode;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.selllinkButton2:
			// The rule link switches the host's trade tab only when the activity implements
			// PlayListener; otherwise the click does nothing.
			if (getActivity() instanceof PlayListener) {
				PlayListener listener = (PlayListener) getActivity();
				listener.switchTradeTab(0);
			}
			break;
		case R.id.buyButton:
			String code = codeInput.getText().toString().trim();

			// An order needs a digits-only code and a loaded stockInfo. controlView.checkOrder
			// then checks the entered order against the current rank list before anything is sent.
			if ("".equals(code) || !code.matches("[0-9]+")
					|| stockInfo == null) {
				Toast.makeText(getActivity(), "请先选择股票!", Toast.LENGTH_SHORT)
						.show();
			} else if (controlView.checkOrder(stockInfo.getRankList())) {
				// The dialog cannot be cancelled by the user, so it stays up until BuyHandler
				// dismisses it on one of its result or error messages.
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("购买中...");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
				new OrderTask(getActivity(), handler, code,
						controlView.getPrice(), controlView.getQuantity(),
						1).start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.buy_stock, container, false);

		listView = (ListView) view.findViewById(R.id.stocklist);
		scrollView = (ScrollView) view.findViewById(R.id.scrollview);

		buyButton = (TextView) view.findViewById(R.id.buyButton);
		codeInput = (AutoCompleteTextView) view
				.findViewById(R.id.bscodeEditText);
		nameText = (TextView) view.findViewById(R.id.bsnameText);
		ruleLink = (TextView) view.findViewById(R.id.selllinkButton2);
		String content = "<u>查看交易规则</u>";
		ruleLink.setText(Html.fromHtml(content));
		controlView = (BsControlView) view.findViewById(R.id.buyControl);
		userInfo = UserInfo.getInstance(getActivity());
		rootLayout = (RelativeLayout) view.findViewById(R.id.buyroot);

		controlView.setMode(0);
		controlView.setRootLayout(rootLayout);
		buyButton.setOnClickListener(this);
		ruleLink.setOnClickListener(this);
		// The handler is created once and kept across view recreations, so threads started for an
		// earlier view still deliver to the same BuyHandler.
		if (handler == null) {
			handler = new BuyHandler(this);
		}
		FragmentActivity activity = getActivity();
		// The stock list is read from the database in the background only when it is missing or
		// empty; the thread then triggers setupInput through message 1.
		if (stocks == null || stocks.size()==0) {
			new LoadStocksThread(this, activity).start();
		} else {
			setupInput();
		}
		return view;
	}

}
