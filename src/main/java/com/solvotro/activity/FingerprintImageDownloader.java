/*
 * Fetches the account's PNG image over HTTP and keeps the decoded bitmap in activity.avatar. It
 * then writes that bitmap as a JPEG to activity.imagePath and reads the file back through
 * MainActivity.decodeScaledBitmap to publish it in DataApplication.fingure. It does network and
 * file I/O, so it has to run off the main thread.
 */
package com.solvotro.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvotro.config.ServerUrls;
import com.solvotro.service.DataApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FingerprintImageDownloader implements Runnable {

	final MainActivity activity;

	FingerprintImageDownloader(final MainActivity maif) {
		this.activity = maif;
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection urlConn = (HttpURLConnection) new URL(
					ServerUrls.fingerImageUrl + "image/"
							+ this.activity.accountManager.getImageName() + ".png")
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(5000);

			InputStream is = urlConn.getInputStream();
			byte[] bt = MainActivity.readStream(is);

			activity.avatar = BitmapFactory.decodeByteArray(bt, 0, bt.length);

			is.close();

			// 保存图片
			new File(activity.imagePath).createNewFile();
			FileOutputStream fos = new FileOutputStream(activity.imagePath);
			activity.avatar.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();

			// 读取图片
			Bitmap _img = MainActivity.decodeScaledBitmap(activity.imagePath);
			if (null != _img) {
				DataApplication.fingure = _img;
				DataApplication.isFingure = 1; // 表示有数据
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
