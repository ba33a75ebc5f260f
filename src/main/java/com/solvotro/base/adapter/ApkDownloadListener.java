/*
 * Click handler for one APK row's download button: it opens a download dialog for that entry's URL
 * using the adapter's context.
 */
package com.solvotro.base.adapter;

import android.view.View;

import com.solvotro.base.ApkInfo;
import com.solvotro.service.downLoadApk;

final class ApkDownloadListener implements View.OnClickListener {
	final ApkListAdapter adapter;
	private final ApkInfo apk;
	ApkDownloadListener(ApkListAdapter adapter, ApkInfo apks) {
		this.adapter = adapter;
		this.apk = apks;
	}

	@Override
	public final void onClick(View paramView) {
		// The target file name is the click time in milliseconds plus ".apk", for example
		// 123456.apk, so each click gets a new name.
		downLoadApk load = new downLoadApk(adapter.context, apk.getDownloadUrl(),
				new StringBuilder(String.valueOf(System.currentTimeMillis()))
						.append(".apk").toString());
		load.showDownloadDialog();
	}
}
