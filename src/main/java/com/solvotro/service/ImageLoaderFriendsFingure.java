/*
 * Loads friend badge bitmaps into the badge image of each FriendViewHolder, preferring a local
 * file under DataApplication.imgurl, then a two-level memory cache, then a queued server download.
 * A background Executor thread takes queued ImageLoadTask objects and starts each after taking a
 * semaphore permit. Each finished download is saved locally, cached under the friend's id and
 * followed by an adapter refresh, so the next bind hits the cache. Any loadImage call reschedules
 * a purge of both cache levels two hours later.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.FriendInfo;
import com.solvotro.base.adapter.FriendViewHolder;
import com.solvotro.config.ServerUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ImageLoaderFriendsFingure {

	/*
	 * 最大缓存区大小
	 */
	private final static int MAX_CAPACITY = 10;

	/*
	 * 图片2级缓存
	 */
	private HashMap mFirstLevelCache;
	ConcurrentHashMap mSecondLevelCache;

	public ImageLoaderFriendsFingure(){

		// Access-ordered map keeping up to MAX_CAPACITY (10) bitmaps strongly; when a put makes it
		// 11, the least recently used entry moves to mSecondLevelCache as a SoftReference.
		// mSecondLevelCache is assigned afterwards, which is enough since removeEldestEntry only
		// runs on put and this private map gets none during construction.
		mFirstLevelCache = new LinkedHashMap(MAX_CAPACITY / 2, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(final Map.Entry eldest) {
				if (size() > MAX_CAPACITY) {
					// 把移除的键放入到第二层(软)引用对象中去
					mSecondLevelCache.put(eldest.getKey(), new SoftReference(
							eldest.getValue()));
					return true;
				} else
					return false;
			}
		};
		mSecondLevelCache = new ConcurrentHashMap(MAX_CAPACITY / 2);
		// 开启线程
		mExecutor.start();
	}
	// 2小时后清除缓存
	private static final long DELAY_BEFORE_PURGE = 2 * 60 * 60 * 1000;
	// 缓存清除线程相关
	private Runnable mClearCache = new Runnable() {
		@Override
		public void run() {
			clear();
		}
	};
	/**
	 * Bound to the constructing thread's Looper, so clear runs there; a thread without a Looper
	 * makes construction throw.
	 */
	private Handler mPurgeHandler = new Handler();
	/**
	 * Empties both levels when no loadImage call has come for DELAY_BEFORE_PURGE (7,200,000 ms).
	 */
	final void clear() {
		mFirstLevelCache.clear();
		mSecondLevelCache.clear();
	}
	/**
	 * 工作Executor;
	 */
	Executor mExecutor = new Executor();
	// 任务队列
	static final BlockingQueue mTasks = new LinkedBlockingQueue();
	/**
	 * 从缓存中获取数据;
	 * 
	 * @param id
	 *            数据的唯一标识Id;
	 * @return 数据内容;
	 */
	private Bitmap getFromFirstLevelCache(String id) {
		Bitmap result = null;
		synchronized (mFirstLevelCache) {
			result = (Bitmap) mFirstLevelCache.get(id);
			// Removing and putting back moves the entry to the most recently used end so it is
			// evicted last; the map lock matters because access order makes even get change the
			// map.
			if (result != null) {
				// 将获取的键值移动到LinkedHashMap的最近使用位置
				mFirstLevelCache.remove(id);
				mFirstLevelCache.put(id, result);
				return result;
			}
		}
		return null;
	}

	private Bitmap getFromSecondLevelCache(String id) {
		Bitmap result = null;
		SoftReference reference = (SoftReference) mSecondLevelCache.get(id);
		// The collector may have cleared the soft reference; such a key is removed and null
		// returned, as for an id never stored.
		if (reference != null) {
			result = (Bitmap) reference.get();
			// 如果获取值被回收则删除该键
			if (result == null) {
				mSecondLevelCache.remove(id);
				// 返回空值
				return null;
			}
		}
		return result;
	}

	/**
	 * 重设清除缓存的定时器。
	 */
	private void resetPurgeTimer() {
		// Dropping the queued callback first leaves just one purge pending, timed from the latest
		// call.
		mPurgeHandler.removeCallbacks(mClearCache);
		mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
	}

	// 添加图片到缓存
	public void addImage2Cache(String path, Bitmap bmp) {
		// Null path or bitmap is skipped, so no stored entry reads as a miss.
		if (bmp == null || path == null) {
			return;
		}
		synchronized (mFirstLevelCache) {
			mFirstLevelCache.put(path, bmp);
		}
	}

	// 获取图片在本地图片目录中的文件，不在该目录内时返回null
	private static File resolveImageFile(String photo) {
		try {
			// Canonical paths resolve "..", "." and links before the prefix test, so only files
			// inside the directory come back: photo "../x" gives null, and so does an IOException.
			String basePath = new File(DataApplication.imgurl + "/").getCanonicalPath();
			// Appending the separator keeps a sibling like "imgs2" from passing as inside "imgs".
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			File file = new File(DataApplication.imgurl + "/" + photo + ".png").getCanonicalFile();
			if (file.getPath().startsWith(basePath)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 硬编码获取缩略图
	public Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 设置为ture只获取图片大小
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// 返回为空
		BitmapFactory.decodeFile(path, opts);
		// Sizes come from the bounds-only pass; the sample factor is the larger ratio cut to int.
		// Example: 500x300 into 200x200 gives 2.5 and 1.5, so inSampleSize 2.
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (width > w || height > h) {
			// 缩放
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		// Within bounds both ratios stay 0, which BitmapFactory treats as a factor of 1.
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int) scale;
		WeakReference weak = new WeakReference(BitmapFactory.decodeFile(path,
				opts));
		if (weak.get() == null) {
			return null;
		} else {
			// Scales to exactly w by h, ignoring aspect ratio.
			return Bitmap.createScaledBitmap((Bitmap) weak.get(), w, h, true);
		}
	}
	public Bitmap getBitmapFromCache(String id) {
		Bitmap bitmap = getFromFirstLevelCache(id);
		if (bitmap == null) {
			bitmap = getFromSecondLevelCache(id);
		}
		return bitmap;
	}

	// 设置指定view的图片 先从本地文件读取，再从缓存读取
	public void loadImage(FriendInfo item, BaseAdapter adapter, FriendViewHolder viewHolder) {
		// 重设清除缓存定时器
		resetPurgeTimer();
		// No photo, either null or the text "null", shows the Tool.figureMap resource for the
		// figure number as a string.
		if("null".equals(item.getPhoto()) || item.getPhoto()==null){
			viewHolder.badge.setImageResource((Integer) Tool.figureMap.get(item.getFigure()+""));
    	}else{

			String path = DataApplication.imgurl +"/"+item.getPhoto() + ".png";
			File imgfile = resolveImageFile(item.getPhoto());
			// A local file is used first; its decoded bitmap goes to the view without entering the
			// memory cache.
			if (imgfile != null && imgfile.exists()) {
				if (convertToBitmap(path, 200, 200) == null) {
					viewHolder.badge.setImageResource((Integer) Tool.figureMap.get(item.getFigure()+""));
				} else {
					viewHolder.badge.setImageBitmap(convertToBitmap(path,
							200, 200));
				}
			} else {
				// Cached by friend id, not photo name; on a miss the badge keeps its current image
				// until the task caches the bitmap and notifies the adapter.
				Bitmap bitmap = getBitmapFromCache(item.getId());
				if (bitmap == null) {
					ImageLoadTask task = new ImageLoadTask(item, adapter);
					try {
						mTasks.put(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					viewHolder.badge.setImageBitmap(bitmap);
				}
			}
    	}
	}

	/**
	 * At most 50 tasks run between Executor's acquire and onPostExecute's release.
	 */
	Semaphore mSemaphore = new Semaphore(50);
	class Executor extends Thread {
		// 任务不为空且数量不超过50个

		public void run() {
			while (true) {
				try {
					// Waits while empty; the static queue is shared by every instance's Executor
					// thread.
					ImageLoadTask task = (ImageLoadTask) mTasks.take();
					if (task != null) {
						task.mPermit.acquire();
						task.execute();
					}
				} catch (InterruptedException e) {
					// Interruption is printed and the loop continues.
					e.printStackTrace();
				}
			}
		}
	}
	int count = 0;

	public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
		BaseAdapter adapter;
		FriendInfo data;
		Semaphore mPermit = mSemaphore;
		public ImageLoadTask(FriendInfo data, BaseAdapter adapter) {
			this.data = data;
			this.adapter = adapter;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			Tool msgTool=new Tool();
			Bitmap bmp = null;
			// A photo of upper-case "NULL" skips the download and returns null, which
			// onPostExecute treats as no result.
			if("NULL".equals(data.getPhoto())){
			}else{
				bmp = msgTool.getImage(ServerUrls.baseUrl+"image/"+data.getPhoto() + ".png");
				if (bmp != null) {
					try {
						// The download is saved as JPEG at quality 50 under the .png name so later
						// binds read it locally; a write failure is printed and the bitmap is
						// still returned.
						File file = resolveImageFile(data.getPhoto());
						if (file != null) {
							file.createNewFile();
							FileOutputStream fos = new FileOutputStream(file);
							bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
							fos.flush();
							fos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return bmp;
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			// The permit comes back whether or not the download worked.
			mSemaphore.release();
			if (result != null) {
				addImage2Cache(data.getId(), result);
				adapter.notifyDataSetChanged();
			}

		}

	}
}
