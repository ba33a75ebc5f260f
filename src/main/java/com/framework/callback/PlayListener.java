package com.framework.callback;

import android.widget.ImageButton;
import android.widget.ProgressBar;

/**
 * Host of the stock screens and their title bar, implemented by StockMainActivity.
 */
public interface PlayListener {
	void popFragment();

	void setRefreshViews(ProgressBar progressBar, ImageButton imageButton);
}
