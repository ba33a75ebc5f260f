/*
 * Polling loop for PortfolioFragment: each run calls pollData, then posts itself again on
 * uiHandler 5000 ms later, until PortfolioFragment.onDetach removes it.
 */
package com.solvotro.ui;

final class PollRunnable implements Runnable {

	/**
	 * PortfolioFragment
	 */
	final PortfolioFragment fragment;
	/**
	 * 构造函数
	 * @param fragment PortfolioFragment
	 */
	PollRunnable(PortfolioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.pollData();
		fragment.uiHandler.postDelayed(this, 5000);
	}
}
