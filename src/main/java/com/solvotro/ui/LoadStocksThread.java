/*
 * Reads every stored stock from KlineDao off the main thread into BuyFragment.stocks, then sends
 * message 1 so that BuyHandler runs setupInput with the list.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Message;

import com.solvotro.database.KlineDao;

/**
 * 获取股票信息
 *
 */
final class LoadStocksThread extends Thread {

	/**
	 * Context
	 */
	private final Context context;
	
	/**
	 * BuyFragment
	 */
	final BuyFragment fragment;
	
	/**
	 * 构造函数
	 * @param activity Context
	 */
	LoadStocksThread(BuyFragment fragment,Context activity) {
		this.fragment = fragment;
		this.context=activity;
	}

	@Override
	public final void run() {
		if (fragment.dao == null) {
			fragment.dao = new KlineDao(context);
		}
		// The list must be assigned before the message is sent, because setupInput reads stocks
		// when the message is handled.
		fragment.stocks = fragment.dao.getAllStocks();
		Message msgMessage = fragment.handler.obtainMessage();
		msgMessage.what = 1;
		fragment.handler.sendMessage(msgMessage);
		super.run();
	}
}
