/*
 * A background service that, once started, checks connectivity every five seconds on its own
 * thread and broadcasts the result. Each loop asks ConnectivityManager for the active network and
 * stores the answer in bisConnFlag. It then sends that flag as a boolean extra on an intent with
 * action "msg".
 */
package com.solvotro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

public class HeartBeatService extends Service implements Runnable {
	private Thread mThread;
	boolean whil = true;
	/** 判断是否正在连接 */
	private boolean bisConnFlag;

	/** 检查当前网络是否已连接 */
	private Boolean sendHeartbeatPackage() {
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isConnected()) {
			bisConnFlag = false;
		} else {
			bisConnFlag = true;
		}
		return bisConnFlag;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * This runs on every start request, so starting the service twice runs two polling threads.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		mThread = new Thread(this);
		mThread.start();
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void run() {
		// The loop has no exit condition. An interrupt during the sleep is printed and polling
		// continues.
		while (true) {
			try {
				sendHeartbeatPackage();
				Intent intent = new Intent();
				intent.setAction("msg");
				intent.putExtra("bisConnFlag", bisConnFlag);
				sendBroadcast(intent);

				Thread.sleep(5000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean stopService(Intent intent) {
		return super.stopService(intent);
	}

}
