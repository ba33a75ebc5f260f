/*
 * Runnable posted with a delay by TransferFragment.onLoad; it just fetches the next history page.
 */
package com.solvotro.ui;

final class TransferRefreshTask implements Runnable {
	private final TransferFragment owner;
	TransferRefreshTask(TransferFragment fragment) {
		this.owner=fragment;
	}
	@Override
	public void run() {
		owner.loadData();
	}
}
