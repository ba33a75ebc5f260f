/*
 * showDownloadDialog must run on the UI thread. It builds a horizontal ProgressBar inside a dialog
 * that cannot be cancelled, then starts a thread that runs run. That thread streams the file into
 * the app's external files folder while updating the bar, dismisses the dialog and, unless the
 * user cancelled, hands the APK to the system installer. The cancel button only sets a flag for
 * the copy loop.
 */
package com.solvotro.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import com.solvotro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK under a progress dialog, then asks the system to install it.
 */
public final class downLoadApk implements Runnable, DialogInterface.OnClickListener {
	private final Context context;
	private final String url;
	private final String fileName;
	private ProgressBar progressBar;
	private AlertDialog dialog;
	private boolean cancelled;

	public downLoadApk(Context context, String url, String fileName) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
	}

	public final void showDownloadDialog() {
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		dialog = new AlertDialog.Builder(context).setTitle(R.string.soft_updating)
				.setView(progressBar)
				.setNegativeButton(R.string.soft_update_cancel, this)
				.setCancelable(false).show();
		new Thread(this).start();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		cancelled = true;
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			File file = new File(context.getExternalFilesDir(null), fileName);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int done = 0;
			// cancelled is checked before each read, so cancelling stops within one 4096-byte
			// block and leaves the partial file on disk without installing it.
			for (int n; !cancelled && (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				// Progress is a percentage: 1,000,000 of 4,000,000 bytes gives 25. When the server
				// sends no length, getContentLength is -1 and the bar is left as it is.
				if (length > 0)
					progressBar.setProgress(done * 100 / length);
			}
			out.close();
			in.close();
			dialog.dismiss();
			if (!cancelled) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				// Needed because context need not be an Activity, and starting an activity from
				// any other context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (IOException e) {
			e.printStackTrace();
			dialog.dismiss();
		}
	}
}
