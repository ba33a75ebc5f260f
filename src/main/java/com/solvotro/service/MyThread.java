/*
 * Downloads the image named by DataApplication.downimguid from the server image folder and saves
 * it as a JPEG of quality 50 in the local image folder.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvotro.config.ServerUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class MyThread implements Runnable {
	/**
	 * The path is built when the object is created, while run reads downimguid again for the URL,
	 * so both name the same image only if the id does not change in between.
	 */
	String fingure_img = DataApplication.imgurl + "/"
			+ DataApplication.downimguid + ".png";

	@Override
	public void run() {
		try {

			URL url = new URL(ServerUrls.fingerImageUrl + "image/"
					+ DataApplication.downimguid + ".png");
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			InputStream inputStream = connection.getInputStream();
			byte[] data = Tool.readInputStream(inputStream);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			inputStream.close();

			File file = new File(fingure_img);
			file.createNewFile();
			FileOutputStream outStream = new FileOutputStream(fingure_img);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);

			outStream.flush();

			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
