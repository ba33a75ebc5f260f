/*
 * Does its work on its own thread. It first sets the global current K-line and package in
 * DataApplication. If the store lacks the K-line, it calls KlineDataLoader's run directly, so the
 * load finishes on this same thread. It then reads the store a second time, so the message carries
 * what was actually saved.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;

import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;
import com.solvotro.service.DataApplication;

/**
 * Readies the K-line of an accepted circle challenge: loads it from the server unless it is
 * stored, makes it the game's K-line and reports it (2), or 5 when it cannot be had.
 */
public final class PrepareGameThread extends Thread {
	private Context context;
	private Handler handler;
	private int packageId;
	private String klineId;

	public PrepareGameThread(Context context, Handler handler, Integer packageId, String klineId) {
		this.context = context;
		this.handler = handler;
		this.packageId = packageId;
		this.klineId = klineId;
	}

	@Override
	public void run() {
		// A klineId that is not a decimal integer throws NumberFormatException here, before any
		// global is set and with no message sent.
		int id = Integer.parseInt(klineId);
		DataApplication.klineid = id;
		DataApplication.Klinepackageid = packageId;
		KlineDao store = new KlineDao(context);
		// challenges are played on K-lines of type 2
		if (store.findKline(id, packageId, 2) == null) {
			new KlineDataLoader(context, klineId, 2, packageId, null).run();
		}
		CommunityData kline = store.findKline(id, packageId, 2);
		handler.sendMessage(handler.obtainMessage(kline != null ? 2 : 5, kline));
	}
}
