/*
 * Downloads a circle avatar off the UI thread and caches it under DataApplication.imgurl + "/" +
 * name + ".png", where FriendCircleHandler looks for it, then shows it in the fragment's avatar
 * view. doInBackground runs the fetch and the save, and onPostExecute applies the result on the UI
 * thread.
 */
package com.solvotro.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solvotro.config.ServerUrls;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageDownloadTask extends AsyncTask {
	String imageName;
	final FriendCircleFragment fragment;

	public ImageDownloadTask(FriendCircleFragment friendCircleFragment,
			String imageName) {
		this.fragment = friendCircleFragment;
		this.imageName = imageName;
	}

	private Bitmap fetchAndCache() {
		Tool tool = new Tool();
		Bitmap bitmapImage = tool.getImage(new StringBuilder(String
				.valueOf(ServerUrls.fingerImageUrl)).append("image/")
				.append(this.imageName).append(".png").toString());
		// Any exception while saving, including one caused by a null download, is printed, and the
		// downloaded bitmap is still returned for display.
		try {
			String locPath = new StringBuilder(String
					.valueOf(DataApplication.imgurl)).append("/")
					.append(this.imageName).append(".png").toString();
			File imageFile = new File(locPath);
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(locPath);
			// The file keeps the .png name but holds JPEG data at quality 50.
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapImage;
	}

	protected Object doInBackground(Object... params) {
		return fetchAndCache();
	}

	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		this.fragment.avatarImage.setImageBitmap(bitmap);
	}
}
