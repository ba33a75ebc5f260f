/*
 * Loads ad images into ImageViews using a two-level in-memory cache and a throttled download
 * queue. loadImage puts a task on a static queue, and the Executor thread takes each task, waits
 * for one of the loader's 50 semaphore permits and runs it as an AsyncTask. On success the bitmap
 * is cached, shown and announced to the optional Handler. The first level is an access-ordered map
 * that demotes its eldest entry to soft references, and both levels are cleared two hours after
 * the last load request.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.solvotro.base.AdItem;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ImageLoaderBandner {
	public ImageLoaderBandner(){
		mExecutor.start();
	}
	/**
	 * Keeps the handler that onPostExecute messages after each successful load. The no-arg
	 * constructor leaves it null, so no messages are sent.
	 */
	public  ImageLoaderBandner(Handler handler){
		this.clear();
		this.mHandler = handler;
		mExecutor.start();
	}
	final void clear() {
		mFirstLevelCache.clear();
		mSecondLevelCache.clear();
	}
	Handler mHandler;
	// 存放图片缓存线程队列
	static final BlockingQueue mTasks = new LinkedBlockingQueue();
	/**
	 * The third argument, true, makes iteration follow access order, so the eldest entry is the
	 * least recently used.
	 */
	private HashMap mFirstLevelCache = new LinkedHashMap(5, 0.75F, true) {
		private static final long serialVersionUID = 1L;

		// Runs after each put. Once there are more than 10 entries, the eldest is moved into the
		// soft-reference level instead of being dropped.
		protected boolean removeEldestEntry(java.util.Map.Entry eldest) {
			if (this.size() > ImageLoaderBandner.MAX_CAPACITY) {
				mSecondLevelCache.put(eldest.getKey(),new SoftReference((Bitmap) eldest.getValue()));
				return true;
			} else
				return false;
		}

	};
	// 二级软引用
	ConcurrentHashMap mSecondLevelCache = new ConcurrentHashMap(5);
	/**
	 * 1000 ms × 60 × 60 × 2 = 7,200,000 ms.
	 */
	private static final long DELAY_BEFORE_PURGE = 1000 * 60 * 60 * 2;	//两小时。
	private static final int MAX_CAPACITY = 10;
	private Runnable mClearCache = new Runnable() {
		public void run() {
			clear();
		}
	};
	private Handler mPurgeHandler = new Handler();
	Executor mExecutor = new Executor();
	/**
	 * 从第一级别缓存中获取图片
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getFromFirstLevelCache(String key) {
		Bitmap bitmap = null;
		synchronized (mFirstLevelCache) {
			bitmap = (Bitmap) mFirstLevelCache.get(key);
			if (bitmap != null) {
				// Re-inserting makes this key the most recently used entry, so it is evicted last.
				mFirstLevelCache.remove(key);
				mFirstLevelCache.put(key, bitmap);
			}
			return bitmap;
		}
	}

	/**
	 * 获取图片从二级缓存
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getFromSecondLevelCache(String key) {
		Bitmap bitmap = null;
		SoftReference reference = null;
		if ((reference = (SoftReference) mSecondLevelCache.get(key)) != null) {
			bitmap = (Bitmap) reference.get();
			// The garbage collector has reclaimed the bitmap, so the dead reference is removed and
			// the caller sees a miss.
			if (bitmap == null) {
				mSecondLevelCache.remove(key);
			}
		}

		return bitmap;
	}
	

	private void resetPurgeTimer() {
		// Removing first keeps only one purge pending, and each load request pushes that purge two
		// hours further out.
		this.mPurgeHandler.removeCallbacks(this.mClearCache);
		this.mPurgeHandler.postDelayed(this.mClearCache,DELAY_BEFORE_PURGE);
	}
	
	/*
	 * 将图片添加到缓存
	 */
	public void addImage2Cache(String key, Bitmap value) {
		if (value != null && key != null) {
			// Locked on the map, like the first-level read, because a put can also evict an entry
			// into the second level.
			synchronized (mFirstLevelCache) {
				mFirstLevelCache.put(key, value);
			}		  
		}
	}
	
	/**
	 * 依次从一级缓存和二级缓存中获取图片
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap getBitmapFromCache(String key) {
		Bitmap bmp = getFromFirstLevelCache(key);
		if (bmp == null) {
			bmp = getFromSecondLevelCache(key);
		}
		return bmp;
	}
	Semaphore mSemaphore = new Semaphore(50);//同一时间最多支持50个下载任务

	public void loadImage(AdItem data, ImageView img) {
		if (data != null) {
			resetPurgeTimer();
			this.getBitmapFromCache(data.getCacheKey());
			ImageLoadTask task = new ImageLoadTask(data,img);
			try {
				// The queue has no set capacity, so put returns at once and the Executor thread
				// takes the task from there.
				mTasks.put(task);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从线程队列中获取图片缓存线程，开始下载图片
	 */
	class Executor extends Thread {
		@Override
		public void run() {
			while (true) {
				try {
					ImageLoadTask task = (ImageLoadTask) mTasks.take();
					if (task != null) {
						// Blocks this thread while 50 tasks sit between acquire and the release in
						// onPostExecute, which caps concurrent downloads at 50.
						task.mPermit.acquire(); 
						task.execute();
						
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

	}

	int i = 0;
	public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
		AdItem data;
		/**
		 * Refers to the loader's semaphore. Acquire goes through this field and release through
		 * mSemaphore, which is the same object.
		 */
		Semaphore mPermit = mSemaphore;
		ImageView img;

		public ImageLoadTask( AdItem data, ImageView img) {
			this.data = data;
			this.img = img;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			Tool tool = new Tool();
			Bitmap bmp = tool.getImage(data.getImageUrl());
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			Tool.SysetmOut("result="+result);
			// Released before the result is checked, so a failed download still frees its permit.
			mSemaphore.release();
			if (result != null) {
				addImage2Cache(data.getCacheKey(), result);
				img.setImageBitmap(result);
				// The message with what 21 is sent only when a handler was given and the image
				// loaded.
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage();
					msg.what = 21;
					mHandler.sendMessage(msg);
				}
			}
		}
	}
}
