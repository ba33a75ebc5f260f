/*
 * Asset overview screen showing day profit, total assets, cash, position rate, a notice, the
 * market index and the holdings list; trade screens are opened through the AccountHost activity.
 * Data comes from a five-second loop in which PollRunnable calls pollData. pollData starts
 * UserInfoThread, whose message 0 to PortfolioHandler stores accountInfo and calls updateView, and
 * on every second poll it starts IndexQuoteThread, which fills indexQuote for a later updateView.
 * Polling starts in onCreateView and stops in onDetach.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fragment.callback.AccountHost;
import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.AccountInfo;
import com.solvotro.base.StockInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.StockAdapter;
import com.solvotro.database.KlineDao;
import com.solvotro.config.ServerUrls;
import com.solvotro.task.UserInfoThread;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/** 我的资产
 * 
 * 
 */
public final class PortfolioFragment extends Fragment implements View.OnClickListener {
	/**
	 * 刷新按钮
	 */
	private ImageButton refreshButton;
	/**
	 * 转账按钮
	 */
	private TextView tabTransfer;
	/**
	 * 当日盈亏
	 */
	private TextView dayProfitText;
	/**
	 * 当日盈亏比例
	 */
	private TextView dayProfitRateText;
	/**
	 * 资产总额
	 */
	private TextView assetText;
	/**
	 * 指数数据
	 */
	private TextView positionRatioText;
	/**
	 * 指数名称
	 */
	private TextView indexNameText;
	/**
	 * 可用
	 */
	private TextView availableText;
	/**
	 * 余额
	 */
	private TextView balanceText;
	/**
	 * 持仓比例
	 */
	private TextView rateText;
	/**
	 * 公告
	 */
	private TextView remarkText;
	/**
	 * 买入
	 */
	private LinearLayout tabBuy;
	/**
	 * 卖出
	 */
	private LinearLayout tabSell;
	/**
	 * 撤单
	 */
	private LinearLayout tabCancel;
	/**
	 * 查询
	 */
	private LinearLayout tabQuery;
	/**
	 * colorRise
	 */
	private ColorStateList colorRise;
	/**
	 * colorFall
	 */
	private ColorStateList colorFall;
	/**
	 * colorFlat
	 */
	private ColorStateList colorFlat;
	/**
	 * 盈亏条
	 */
	private LinearLayout profitBar;
	/**
	 * Context
	 */
	Context context;
	/**
	 * Main-thread handler that carries the refreshTask loop, kept separate from handler, which
	 * receives thread results.
	 */
	Handler uiHandler=new Handler();
	/**
	 * 滚动
	 */
	private int scrollPending = 0;
	/**
	 * scrollView
	 */
	private ScrollView scrollView;

	/**
	 * AccountInfo
	 */
	AccountInfo accountInfo;
	/**
	 * 持仓列表
	 */
	private ListView holdingsList;
	/**
	 * 股票适配器
	 */
	StockAdapter stockAdapter;
	/**
	 * Handler
	 */
	private Handler handler;
	/**
	 * View
	 */
	private View rootView;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	/**
	 * 失败计数
	 */
	int failCount = 0;
	/**
	 * 选中的股票代码
	 */
	String selectedCode;
	/**
	 * 指数信息
	 */
	String[] indexQuote;
	/**
	 * KlineDao
	 */
	KlineDao dao;
	
	/**
	 * 刷新任务
	 */
	private Runnable refreshTask = new PollRunnable(this);

	/**
	 * 打开页面
	 */
	private void openTab(int tab) {
		// The tab number also picks the title through tabTitle. If the activity does not implement
		// AccountHost, nothing happens.
		if (getActivity() instanceof AccountHost) {
			AccountHost listener = (AccountHost) getActivity();
			listener.openStock(tab, tabTitle(tab));
		}
	}

	/**
	 * 根据ListView所包含的项的数目确定ListView的高度
	 * 
	 * @param listView
	 */
	private static void setListViewHeight(ListView listView) {
		// Measures rows like BuyFragment's version but adds 100 extra pixels. For example, three
		// 40px rows with 2px dividers give 100 + 120 + 4 = 224.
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
			oParams.height=100+totalHeight+ (listView.getDividerHeight() * (adapter.getCount() - 1));
			listView.setLayoutParams(oParams);
		}
	}

	/**
	 * 标签名
	 */
	static String tabTitle(int tab) {
		// Tab numbers 0 to 6 map to the titles passed to the host; any other number yields an
		// empty title.
		String title = "";
		switch (tab) {
		case 0:
			title = "银证转账";
			break;
		case 1:
			title = "买入";
			break;
		case 2:
			title = "卖出";
			break;
		case 3:
			title = "撤单";
			break;
		case 4:
			title = "查询";
			break;
		case 5:
			title = "排行榜";
			break;
		case 6:
			title = "交易明细";
			break;
		default:
			break;
		}
		return title;
	}

	/**
	 * 更新资产显示
	 */
	public final void updateView() {
		// Nothing is drawn until PortfolioHandler has stored an AccountInfo.
		if (accountInfo != null) {
			// 盈亏
			int profit = DateFormatter.round(accountInfo.getDayProfit());
			String temp = "";
			// The plus sign comes from the rounded profit and is reused for the rate text. For
			// example, a profit of 125 shows "+125" and its rate also gets a leading plus. A zero
			// profit leaves the bar background unchanged.
			if (profit > 0) {
				dayProfitRateText.setTextColor(colorFlat);
				profitBar.setBackgroundResource(R.drawable.profit_bar_up);
				temp += "+";
			} else if (profit < 0) {
				dayProfitRateText.setTextColor(colorFlat);
				profitBar.setBackgroundResource(R.drawable.profit_bar_down);
			} else {
				dayProfitRateText.setTextColor(colorFlat);
			}
			dayProfitText.setText(temp + profit);
			
			// The rate is multiplied by 100 before rounding, so 0.05 is handed to
			// DateFormatter.round as 5.0.
			double dayProfitRate =DateFormatter.round((Double
					.valueOf(accountInfo.getDayProfitRate()) * 100));
			
			
			dayProfitRateText.setText(temp + dayProfitRate + "%");
			
			//资产总额
			double asset = DateFormatter.round(Double.valueOf(accountInfo.getTotalAsset()));
			assetText.setText(asset + "");
			assetText.setTextColor(colorFlat);
			positionRatioText.setTextColor(colorFlat);
			
			//指数
			if(indexQuote!=null){
				
				// indexQuote comes from IndexQuoteThread's comma split. Field 3 is shown with a
				// percent sign and field 1 as the index name, so the array needs at least four
				// entries.
				positionRatioText.setText(indexQuote[3] + "%");
				indexNameText.setText(indexQuote[1]);
			}else{
				positionRatioText.setText("");
				indexNameText.setText("");
			}
			
			//可用
			availableText.setText(accountInfo.getAvailableCash());
			//余额
			balanceText.setText(DateFormatter.round(
					(accountInfo.getBalance()))+"");
			//持仓比率
			double positionRate = DateFormatter.round((Double
					.valueOf(accountInfo.getPositionRate()) * 100));
			
			rateText.setText(positionRate + "%");
			//公告
			remarkText.setText(accountInfo.getRemark());
			// A new StockAdapter is built on every update and given the handler and selectedCode,
			// so the chosen code is carried into each rebuilt list. The list height is then
			// recomputed for the scroll view.
			if (accountInfo.getHoldings().size() >= 0
					&& getActivity() != null) {
				// 持仓
				stockAdapter = new StockAdapter(getActivity(), accountInfo
						.getHoldings(), handler, selectedCode);
				holdingsList.setAdapter(stockAdapter);
				setListViewHeight(holdingsList);
			}
			
			// Only the first update after onResume scrolls to the top, because onResume resets
			// scrollPending to 0; later polls keep the user's scroll position.
			if (scrollPending == 0) {
				holdingsList.setSelection(0);
				scrollView.smoothScrollTo(0, 0);
				scrollPending++;
			}

		}
	}

	/**
	 * 滚动到顶部
	 */
	public final void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}
	/**
	 * 指数刷新计数
	 */
	int indexTick=2;
	/**
	 * 刷新数据
	 */
	public final void pollData() {
		// Fetches only while ServerUrls.mode is 2, handing UserInfoThread the failCount that
		// PortfolioHandler's message 5 writes back. In any other mode the queued refreshTask is
		// removed instead.
		if (ServerUrls.mode == 2) {
			new UserInfoThread(getActivity(), handler, failCount).start();
			
			// indexTick starts at 2, so the first poll fetches the index (3, reset to 0). The
			// second only counts to 1, the third fetches again (2, reset to 0), and so on on every
			// second poll.
			indexTick++;
			if (indexTick > 1) {
				indexTick = 0;
				new IndexQuoteThread(this).start();
			}
		} else {
			uiHandler.removeCallbacks(refreshTask);
		}
	}

	/**
	 * 从raw资源读取股票列表
	 */
	public final List readStockList() {
		String text = "";
		try {
			InputStream in = null;
	        in = (InputStream) getResources().openRawResource(R.raw.stock_quotes);
	        // The whole raw resource is read into one buffer sized by available() and decoded as
	        // UTF-8; on an exception text stays empty.
	        int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			// 将byte[]放到String当中
			text = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Records are separated by "|" and fields by ",", in the order code, name and an optional
		// pinyin. For example, "000001,AAA,aaa|000002,BBB" gives two entries, the second with an
		// empty pinyin. Each record needs at least a code and a name.
		String[] stockTexts = text.split("\\|");
		List stocks = new ArrayList();
		for (String tempString : stockTexts) {
			StockInfo stockInfo = new StockInfo();
			String[] codeName = tempString.split(",");
			stockInfo.setCode(codeName[0]);
			stockInfo.setName(codeName[1]);
			if (codeName.length == 3) {
				stockInfo.setPinyin(codeName[2]);
			} else {
				stockInfo.setPinyin("");
			}
			stocks.add(stockInfo);
		}
		return stocks;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// The refresh button opens tab 5 in the host rather than reloading this screen.
		case R.id.refresh:
			openTab(5);
			break;
		case R.id.tabTransfer:
			openTab(0);
			break;
		case R.id.tabBuy:
			openTab(1);
			break;
		case R.id.tabSell:
			openTab(2);
			break;
		case R.id.tabCancel:
			openTab(3);
			break;
		case R.id.tabQuery:
			openTab(4);
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.portfolio, container, false);
		// The handler must exist before pollData runs below, because UserInfoThread and
		// StockAdapter are handed it.
		handler = new PortfolioHandler(this);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
		refreshButton = (ImageButton) rootView.findViewById(R.id.refresh);
		tabTransfer = (TextView) rootView.findViewById(R.id.tabTransfer);
		dayProfitText = (TextView) rootView.findViewById(R.id.dayProfitText);
		dayProfitRateText = (TextView) rootView
				.findViewById(R.id.dayProfitRateText);
		assetText = (TextView) rootView.findViewById(R.id.assetText);

		positionRatioText = (TextView) rootView
				.findViewById(R.id.positionRatioText);
		indexNameText = (TextView) rootView.findViewById(R.id.indexNameText);
		availableText = (TextView) rootView
				.findViewById(R.id.availableText);
		balanceText = (TextView) rootView.findViewById(R.id.balanceText);
		
		rateText = (TextView) rootView.findViewById(R.id.rateText);
		remarkText = (TextView) rootView.findViewById(R.id.remarkText);

		tabBuy = (LinearLayout) rootView.findViewById(R.id.tabBuy);
		tabSell = (LinearLayout) rootView.findViewById(R.id.tabSell);
		tabCancel = (LinearLayout) rootView.findViewById(R.id.tabCancel);
		tabQuery = (LinearLayout) rootView.findViewById(R.id.tabQuery);
		profitBar = (LinearLayout) rootView.findViewById(R.id.profitBar);
		holdingsList = (ListView) rootView.findViewById(R.id.holdingList);

		Resources resource = getResources();
		ColorStateList csl = resource.getColorStateList(R.color.profitup);
		colorRise = csl;
		csl = resource.getColorStateList(R.color.profitdown);
		colorFall = csl;
		csl = resource.getColorStateList(R.color.text_bright);
		colorFlat = csl;
		// context is used later by LoadDefaultStocksThread and by PortfolioHandler's toasts.
		context = getActivity();
		dao = new KlineDao(context);
		userInfo = UserInfo.getInstance(context);
		tabTransfer.setOnClickListener(this);
		tabBuy.setOnClickListener(this);
		tabSell.setOnClickListener(this);
		tabCancel.setOnClickListener(this);
		tabQuery.setOnClickListener(this);
		// 监听刷新按钮的点击事件
		refreshButton.setOnClickListener(this);
		// Fills the stock table from the raw resource in the background when it holds fewer than
		// 2000 rows.
		if (dao.countStocks() < 2000) {
			new LoadDefaultStocksThread(this).start();
		}
		// Removing any queued refresh first keeps a recreated view from starting a second loop.
		// The first poll runs right away and the next one 5000 ms later.
		uiHandler.removeCallbacks(refreshTask);
		uiHandler.postDelayed(refreshTask, 5000);
		pollData();
		return rootView;
	}

	@Override
	public final void onDetach() {
		// Ends the polling loop when the fragment leaves its activity.
		uiHandler.removeCallbacks(refreshTask);
		super.onDetach();
		
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		// Lets the next updateView scroll back to the top once.
		scrollPending = 0;
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
