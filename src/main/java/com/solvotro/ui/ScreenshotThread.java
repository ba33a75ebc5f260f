/*
 * Captures the current window of a ShareFragment as a JPEG on a background thread. After a
 * one-second pause it clears the fragment's screenshotPath. It then has the UI thread build the
 * root view's drawing cache through a FutureTask and blocks until that bitmap arrives. The bitmap
 * is written to share.jpg on external storage when mounted, otherwise in the app's files
 * directory, and shareDone and uploading are set only if that write raises no IOException.
 */
package com.solvotro.ui;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

//截取当前界面并保存为图片
final class ScreenshotThread extends Thread {
	private final ShareFragment owner;
	
    ScreenshotThread(ShareFragment fragment) {
		this.owner=fragment;
	}

	@Override 
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//截屏
		owner.screenshotPath = "";
		// The view is drawn on the UI thread; this thread waits for the bitmap, then saves it.
		final View shareView = owner.shareButton.getRootView();
		FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			public Bitmap call() {
				shareView.setDrawingCacheEnabled(true);//允许绘画缓存
				shareView.buildDrawingCache();//以bitmap保存当前视图
				return shareView.getDrawingCache();
			}
		});
		new Handler(Looper.getMainLooper()).post(capture);
		Bitmap screenshotBmp = null;
		try {
			// get blocks until the main looper runs the posted task; any exception here leaves the
			// bitmap null and saving is skipped.
			screenshotBmp = capture.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(null != screenshotBmp){
			//如果存在外部储存设备则存在根目录下
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
				owner.screenshotPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/share.jpg";
            } else {
            	owner.screenshotPath = owner.getActivity().getApplication().getFilesDir().getAbsolutePath()+"/share.jpg";
            }
			//生成文件
			File file = new File(owner.screenshotPath);
			// Any earlier share.jpg is removed so the new file starts empty.
			if(file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
		        FileOutputStream out = new FileOutputStream(file);
		        // Quality 50 on the 0 to 100 scale.
		        screenshotBmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
		        out.flush();
		        out.close();
		        owner.shareDone = true;
		        owner.uploading = false;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.run();
	}
}
