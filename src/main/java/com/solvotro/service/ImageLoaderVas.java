/*
 * Loads app icons for list rows through a two-level cache: up to 10 recent bitmaps held strongly
 * in a map ordered by access, older ones moved to soft references, and both levels emptied two
 * hours after the last loadImage. A cache miss queues an ImageLoadTask on a static queue; the
 * Executor thread runs it under a 50-permit semaphore, and the task downloads from the icon URL,
 * caches the bitmap under the icon key and redraws the adapter. Nothing is written to disk, so
 * icons are downloaded again after a purge.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.ApkInfo;
import com.solvotro.base.adapter.ApkViewHolder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ImageLoaderVas {

	// 设置图片缓存函数
	private HashMap mFirstLevelCache = new LinkedHashMap(5, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(java.util.Map.Entry eldest) {
			// The least recently used entry is moved to a soft reference once the map holds 11
			// entries.
			if (size() > MAX_CAPACITY) {
				mSecondLevelCache.put(eldest.getKey(), new SoftReference(eldest
						.getValue()));
				return true;
			}
			return false;
		};
	};

	static final BlockingQueue mTasks = new LinkedBlockingQueue();

	// 设置软引用缓存
	ConcurrentHashMap mSecondLevelCache = new ConcurrentHashMap(5);

	private final static int MAX_CAPACITY = 10;
	private final static long DELAY_BEFORE_PURGE = 2 * 60 * 60 * 1000; // in
																		// milliseconds

	// Create a delay before clean the mFirstLevelCache
	private Handler mPurgeHandler = new Handler();

	// 清除缓存runable
	private Runnable mClearCache = new Runnable() {
		public void run() {
			clear();
		}
	};
	Executor mExecutor = new Executor();
	Semaphore mSemaphore = new Semaphore(50);// 最大支持50个并发

	int i = 0;

	public ImageLoaderVas() {
		mExecutor.start(); // 开启线程
	}

	final void clear() {
		mFirstLevelCache.clear();
		mSecondLevelCache.clear();
	}

	// 以LinkedHashMap为缓存
	private Bitmap getFromFirstLevelCache(String url) {
		synchronized (mFirstLevelCache) {
			final Bitmap bitmap = (Bitmap) mFirstLevelCache.get(url);
			if (bitmap != null) {

				// Removing and putting again keeps a hit at the newest end, so it is moved to the
				// soft cache last.
				mFirstLevelCache.remove(url);
				mFirstLevelCache.put(url, bitmap);
				return bitmap;
			}
		}
		return null;
	}

	// 以软引用为缓存
	private Bitmap getFromSecondLevelCache(String url) {
		Bitmap bitmap = null;
		SoftReference reference = (SoftReference) mSecondLevelCache.get(url);
		if (reference != null) {
			bitmap = (Bitmap) reference.get();
			// A cleared soft reference is removed, and the caller gets null and queues a download.
			if (bitmap == null) {

				mSecondLevelCache.remove(url);
			}
		}
		return bitmap;
	}

	private void resetPurgeTimer() {
		// Only one purge is ever pending; each access pushes it two more hours away.
		mPurgeHandler.removeCallbacks(mClearCache);
		mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
	}

	// 将图片装入缓存
	public void addImage2Cache(String url, Bitmap bitmap) {
		if (bitmap != null && url != null) {
			synchronized (mFirstLevelCache) {
				mFirstLevelCache.put(url, bitmap);
			}
		}
	}

	/**
	 * 从缓存中获取Bitmap
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getBitmapFromCache(String url) {
		// First try the hard reference cache
		Bitmap bitmap = getFromFirstLevelCache(url);

		if (bitmap == null) {
			// Then try the soft reference cache
			bitmap = getFromSecondLevelCache(url);
		}

		return bitmap;
	}

	public void loadImage(ApkInfo apka, BaseAdapter adpter,
			ApkViewHolder holder) {
		resetPurgeTimer(); // Reset the timer when access cache

		// 先判断内存中有没有
		Bitmap bitmap = getBitmapFromCache(apka.getIconKey());
		// A miss leaves the current icon in place; the redraw after the download binds the cached
		// bitmap.
		if (bitmap == null) {
			// Create a new task

			// Add the task to list
			ImageLoadTask task = new ImageLoadTask(apka, adpter);
			try {
				mTasks.put(task);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			holder.icon.setImageBitmap(bitmap);
		}
	}

	// This is what the ImageLoadTask do
	public class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {

		ApkInfo data;
		Semaphore mPermit = mSemaphore;
		BaseAdapter adapter;

		public ImageLoadTask(ApkInfo apka, BaseAdapter adpter) {
			this.data = apka;
			this.adapter = adpter;
		}

		// 异步线程进行图片加载
		@Override
		protected Bitmap doInBackground(Object... params) {
			Tool tool = new Tool();
			// A null from the download returns null, and onPostExecute then caches nothing.
			Bitmap bitmap = tool.getImage(data.getIconUrl());
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			Tool.SysetmOut("result=" + result);
			// The permit is returned even on failure, so the Executor can start the next task.
			mSemaphore.release(); // 释放一个
			if (result != null) {

				addImage2Cache(data.getIconKey(), result);
				// The redraw calls loadImage again, which now hits the cache under getIconKey.
				adapter.notifyDataSetChanged();
			}
		}
	}

	// Create task executor
	private class Executor extends Thread {

		public void run() {
			while (true) {
				try {
					// Blocks on take for a task, then on acquire while 50 tasks are still running.
					ImageLoadTask task = (ImageLoadTask) mTasks.take();
					if (task != null) {
						task.mPermit.acquire(); // 申请一个信号
						task.execute();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
