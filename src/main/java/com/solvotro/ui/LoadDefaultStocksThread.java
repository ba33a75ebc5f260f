/*
 * Fills the stock table from the bundled raw stock list off the main thread, creating the
 * fragment's KlineDao first when it is still null; PortfolioFragment starts it when the table
 * holds fewer than 2000 rows.
 */
package com.solvotro.ui;

import com.solvotro.database.KlineDao;

final class LoadDefaultStocksThread extends Thread {

	/**
	 * PortfolioFragment
	 */
	final PortfolioFragment fragment;
	/**
	 * 构造函数
	 * @param fragment PortfolioFragment
	 */
	LoadDefaultStocksThread(PortfolioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.dao == null) {
			fragment.dao = new KlineDao(fragment.context);
		}
		fragment.dao.saveStocks(fragment.readStockList());
		super.run();
	}
}
