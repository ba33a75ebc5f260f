/*
 * check reads "apkurl" and "version" from the parsed map, compares the version as an integer with
 * the installed versionCode, and then either posts 6 at once or shows a dialog that cannot be
 * cancelled, so one of its two buttons decides. onClick uses the handler and apkUrl that check
 * saved, so check must run first.
 */
package com.solvotro.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;

import com.solvotro.R;

import java.util.HashMap;

/**
 * Compares version.xml's "version" with this build's versionCode. A newer one is offered: "update"
 * downloads "apkurl" and posts 7, "later" posts 6; no newer version posts 6.
 */
public final class VersionChecker implements DialogInterface.OnClickListener {
	private final Activity activity;
	private Handler handler;
	private String apkUrl;

	public VersionChecker(Activity activity) {
		this.activity = activity;
	}

	public final void check(HashMap dataMap, Handler handler) {
		this.handler = handler;
		apkUrl = (String) dataMap.get("apkurl");
		String version = (String) dataMap.get("version");
		// If the package info cannot be read, current stays 0 and any version of 1 or more is
		// offered.
		int current = 0;
		try {
			current = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Example: version "12" against versionCode 11 shows the dialog, while "11" posts 6; a
		// non-numeric version throws NumberFormatException.
		if (version == null || Integer.parseInt(version) <= current) {
			handler.sendEmptyMessage(6);
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_update_info)
				.setPositiveButton(R.string.soft_update_updatebtn, this)
				.setNegativeButton(R.string.soft_update_later, this)
				.setCancelable(false).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new downLoadApk(activity, apkUrl, "k_line.apk").showDownloadDialog();
			handler.sendEmptyMessage(7);
		} else {
			handler.sendEmptyMessage(6);
		}
	}
}
