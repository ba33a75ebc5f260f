/*
 * Fetches the market index quote over HTTP on its own thread and stores it, split on commas, in
 * PortfolioFragment.indexQuote. The next PortfolioFragment.updateView reads fields 1 and 3 from
 * it.
 */
package com.solvotro.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class IndexQuoteThread extends Thread {

	/**
	 * PortfolioFragment
	 */
	final PortfolioFragment fragment;
	/**
	 * 构造函数
	 * @param fragment PortfolioFragment
	 */
	IndexQuoteThread(PortfolioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL("http://hq.sinajs.cn/list=s_sh000001");

			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			// Waits at most five seconds to connect, and the response is decoded as GB2312.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setRequestMethod("GET");
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "gb2312"));
			String line;
			String block = "";
			while ((line = rd.readLine()) != null) {
				// Lines are joined with no separator before the comma split.
				block += line;
			}
			// Any exception before this assignment leaves the previous indexQuote in place.
			fragment.indexQuote = block.split(",");

		} catch (Exception e) {
		}
	}
}
