/*
 * Callbacks a stock fragment uses to go back, to register its refresh views, and to open trading
 * pages; each page's argument packs its values into one string.
 */
package com.framework.callback;

import android.widget.ImageButton;
import android.widget.ProgressBar;

/**
 * Host of the stock screens and their title bar, implemented by StockMainActivity.
 */
public interface PlayListener {
	void popFragment();

	void setRefreshViews(ProgressBar progressBar, ImageButton imageButton);

	/** The trade rules page; 0 returns to buying, 1 to selling. */
	void switchTradeTab(int index);

	/** "code name" */
	void showBuy(String code);

	/** "code,available,name" */
	void showSell(String code);

	/** The pending orders. */
	void showRevoke();

	/** A trader's account. */
	void showBattle(String userId);
}
