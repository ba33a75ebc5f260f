package com.solvotro.ui;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
		// Reads the view's drawing cache from a background thread rather than the UI thread.
		View shareView = owner.shareButton.getRootView();
		shareView.setDrawingCacheEnabled(true);//允许绘画缓存
		shareView.buildDrawingCache();//以bitmap保存当前视图
		Bitmap screenshotBmp = shareView.getDrawingCache();
		if(null != screenshotBmp){
			//如果存在外部储存设备则存在根目录下
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
				owner.screenshotPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/share.jpg";
            } else {
            	owner.screenshotPath = owner.getActivity().getApplication().getFilesDir().getAbsolutePath()+"/share.jpg";
            }
			//生成文件
			File file = new File(owner.screenshotPath);
			// Any earlier screenshot is deleted so the file holds only this capture.
			if(file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
		        FileOutputStream out = new FileOutputStream(file);
		        // Quality 50 keeps the uploaded file small.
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
