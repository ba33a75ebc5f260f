/*
 * Keeps avatar bitmaps for ranked users in a two-level memory cache and fills list rows from a
 * local file, the cache or a background download. loadImage resets a two-hour purge timer, then
 * checks the image folder, then the cache; on a miss it queues an ImageLoadTask on a queue shared
 * by every instance of the class. The Executor thread takes tasks in order and takes a permit from
 * a 50-permit semaphore before running each; the task returns the permit when it finishes, caches
 * the bitmap and redraws the adapter. Build it on a thread with a Looper, because the purge
 * Handler binds to the thread that constructs it.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.RankUser;
import com.solvotro.base.adapter.SubscribeViewHolder;
import com.solvotro.config.ServerUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ImageLoaderRankFingure {

	// 设置图片缓存函数
	private HashMap mFirstLevelCache = new LinkedHashMap(5, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(java.util.Map.Entry eldest) {
			// The map is ordered by access (third constructor argument true), so the eldest entry
			// is the least recently used one. When an 11th entry arrives, size 11 exceeds
			// MAX_CAPACITY of 10 and that entry moves to a soft reference in mSecondLevelCache
			// instead of being lost.
			if (size() > MAX_CAPACITY) {
				mSecondLevelCache.put(eldest.getKey(), new SoftReference(eldest
						.getValue()));
				return true;
			}
			return false;
		};
	};

	/**
	 * Static, so all instances share one queue and any instance's Executor may take a task, but
	 * each task keeps the semaphore of the loader that built it.
	 */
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
			// Posted by resetPurgeTimer, so both cache levels are emptied two hours after the last
			// loadImage call.
			clear();
		}
	};
	Executor mExecutor = new Executor();
	Semaphore mSemaphore = new Semaphore(50);// 最大支持50个并发

	int i = 0;

	public ImageLoaderRankFingure() {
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

				// Removing and putting again places the entry at the newest end, so it is the last
				// to be moved to the soft cache.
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
			// The garbage collector has cleared the soft reference, so the dead entry is dropped
			// and null is returned.
			if (bitmap == null) {

				mSecondLevelCache.remove(url);
			}
		}
		return bitmap;
	}

	private void resetPurgeTimer() {
		// Removing first keeps a single pending purge, so the countdown starts again at every
		// access instead of running from the first one.
		mPurgeHandler.removeCallbacks(mClearCache);
		mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
	}

	// 将图片装入缓存
	public void addImage2Cache(String url, Bitmap bitmap) {
		if (bitmap != null && url != null) {
			synchronized (mFirstLevelCache) {
				// A new put can trigger removeEldestEntry and move the least recently used bitmap
				// to the soft cache.
				mFirstLevelCache.put(url, bitmap);
			}
		}
	}

	/**
	 * 将图片转化为Bitmap
	 * 
	 * @param filePath
	 *            图片lujing
	 * @param width
	 *            缩放到的宽度
	 * @param height
	 *            缩放到的高度
	 * @return b
	 */
	public Bitmap convertToBitmap(String filePath, int width, int height) {
		float widthScale = 0;
		float heightScale = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size, without loading pixels.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(filePath, options);
		// 计算缩放比
		int imgWidth = options.outWidth;
		int imgHeight = options.outHeight;
		if (imgWidth <= width && imgHeight <= height) {

			widthScale = 0;

			heightScale = 0;
		} else {
			widthScale = (float) imgWidth / (float) width;

			heightScale = (float) imgHeight / (float) height;
		}
		options.inJustDecodeBounds = false;

		// For a 500x300 image and a 200x200 target, the scales are 2.5 and 1.5; the larger one
		// truncates to inSampleSize 2, which decodes 250x150, and createScaledBitmap then
		// stretches that to 200x200. An image that already fits gets 0, which BitmapFactory treats
		// as 1.
		int showScale = (int) Math.max(widthScale, heightScale);
		options.inSampleSize = showScale;
		// 若构造一个Bitmap
		WeakReference weak = new WeakReference(BitmapFactory.decodeFile(
				filePath, options));
		// A file that cannot be decoded returns null, and loadImage then shows the figure
		// resource.
		if (weak.get() == null) { // 如果不能成功加载图片，返回null
			return null;
		}
		// 对图片进行缩放
		Bitmap b = Bitmap.createScaledBitmap((Bitmap) weak.get(), width, height,
				true);

		return b;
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

	public void loadImage(RankUser rto, BaseAdapter adpter,
			SubscribeViewHolder holder) {
		resetPurgeTimer(); // Reset the timer when access cache

		// Both a real null and the text "null" mean the user has no image id, and the row shows
		// the figure resource found through getFigureId.
		if (!"null".equals(rto.getImageId()) && rto.getImageId() != null) {
			// 先判断本地文件中有没有
			String imgpath = DataApplication.imgurl + "/" + rto.getImageId() + ".png";

			File f = new File(imgpath);
			// A file saved earlier by ImageLoadTask is decoded straight to 200x200 and never
			// enters the memory cache.
			if (f.exists()) {
				if (convertToBitmap(imgpath, 200, 200) == null) {
					holder.avatar.setImageResource(Tool.figureMap.get(rto.getFigureId()
							+ ""));
				} else {
					holder.avatar.setImageBitmap(convertToBitmap(imgpath, 200,
							200));
				}
			} else {

				// The lookup uses getImageKey, the same key onPostExecute stores the bitmap under.
				Bitmap bitmap = getBitmapFromCache(rto.getImageKey());
				if (bitmap == null) {
					// Create a new task

					// Add the task to list
					ImageLoadTask task = new ImageLoadTask(rto, adpter);
					try {
						// The queue has no capacity limit here, so put returns at once; the row
						// keeps its current image until the adapter refresh binds it again.
						mTasks.put(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					holder.avatar.setImageBitmap(bitmap);
				}

			}
		} else {
			holder.avatar.setImageResource(Tool.figureMap.get(rto.getFigureId()));
		}

	}

	// This is what the ImageLoadTask do
	public class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {

		RankUser data;
		BaseAdapter adapter;
		Semaphore mPermit = mSemaphore;

		public ImageLoadTask(RankUser rto, BaseAdapter adpter) {
			this.data = rto;
			this.adapter = adpter;
		}

		// 异步线程进行图片加载
		@Override
		protected Bitmap doInBackground(Object... params) {
			Tool tool = new Tool();
			// Downloads from the server image folder by image id; a null result skips the file
			// write and, in onPostExecute, the caching.
			Bitmap bitmap = tool.getImage(ServerUrls.fingerImageUrl
					+ "image/" + data.getImageId() + ".png");
			if (bitmap == null) {
				return null;
			}
			try {
				File file;
				String imgpath = DataApplication.imgurl + "/" + data.getImageId() + ".png";
				file = new File(imgpath);
				// The image id is joined into the path, so a write is refused unless it lands
				// inside the image folder; the downloaded bitmap is still returned.
				if (!ImageLoaderFriendsRank.isInImageFolder(file)) {
					return bitmap;
				}
				// Saved as JPEG at quality 50 under the path loadImage checks first, so later
				// loads read the file instead of downloading again.
				file.createNewFile();
				FileOutputStream outStream = new FileOutputStream(imgpath);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);

				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			Tool.SysetmOut("result=" + result);
			// The permit is returned before the null check, so failed downloads free their slot
			// too.
			mSemaphore.release(); // 释放一个
			if (result != null) {

				addImage2Cache(data.getImageKey(), result);
				// The redraw makes the adapter call loadImage again, which now finds the saved
				// file or the cached bitmap.
				adapter.notifyDataSetChanged();
			}
		}
	}

	// Create task executor
	private class Executor extends Thread {

		public void run() {
			while (true) {
				try {
					// take waits until a task is queued, and acquire waits while 50 tasks still
					// hold permits, which caps the number of running tasks.
					ImageLoadTask task = (ImageLoadTask) mTasks.take();
					if (task != null) {
						task.mPermit.acquire(); // 申请一个信号
						task.execute();
					}
				} catch (InterruptedException e) {
					// An interrupt is only logged; the loop has no exit condition.
					e.printStackTrace();
				}
			}
		}

	}

}
