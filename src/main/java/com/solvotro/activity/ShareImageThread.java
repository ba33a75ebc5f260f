/*
 * After a 500 ms pause, captures the root view through its drawing cache and saves it as
 * share.jpg. The file goes on external storage when that is mounted and present, and in the app's
 * files directory otherwise. The chosen path is left in activity.shareTitleExtra, where
 * ShareClickListener picks it up.
 */
package com.solvotro.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ShareImageThread extends Thread {

	final GameResultActivity activity;

	ShareImageThread(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Cleared before the capture, so a failed capture leaves no path from an earlier run.
		this.activity.shareTitleExtra = "";
		View v = this.activity.shareButton.getRootView();
		// 截取根视图
		v.setDrawingCacheEnabled(true);
		Bitmap bm = v.getDrawingCache();
		if (bm != null) {
			// 保存截图
			if ("mounted".equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				this.activity.shareTitleExtra = Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/share.jpg";
			} else {
				this.activity.shareTitleExtra = this.activity.getApplication()
						.getFilesDir().getAbsolutePath() + "/share.jpg";
			}
			File file = new File(this.activity.shareTitleExtra);
			// Any old share.jpg is deleted, so the new screenshot replaces it.
			if (file.exists())
				file.delete();
			try {
				file.createNewFile();
				FileOutputStream fout = new FileOutputStream(file);
				// JPEG quality is 50.
				bm.compress(Bitmap.CompressFormat.JPEG, 50, fout);
				fout.flush();
				fout.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		super.run();
	}
}
