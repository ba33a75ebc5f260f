/*
 * Loads small bitmaps for ranked items into their view holder's avatar image, trying a local file
 * under DataApplication.imgurl first, then a two-level memory cache, and otherwise queuing a
 * download. Queued ImageLoadTask objects are taken by a background Executor thread, which limits
 * in-flight tasks with a semaphore. Each finished download is saved to the local directory, stored
 * in the cache under the item id and followed by notifyDataSetChanged, so the adapter's next bind
 * finds it. Every loadImage call pushes back a two-hour purge of both cache levels.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.PhotoItem;
import com.solvotro.base.adapter.RankViewHolder;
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

public class ImageLoaderFingure {

	/*
	 * 最大缓存区大小
	 */
	private final static int MAX_CAPACITY = 10;

	/*
	 * 图片2级缓存
	 */
	private HashMap mFirstLevelCache;
	ConcurrentHashMap mSecondLevelCache;

	public ImageLoaderFingure(){

		// Access-ordered map holding at most MAX_CAPACITY (10) bitmaps strongly; putting an 11th
		// demotes the least recently used one to mSecondLevelCache as a SoftReference.
		// mSecondLevelCache is assigned later in this constructor, which works because
		// removeEldestEntry runs only on put and this private map gets no put before construction
		// ends.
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
	 * Created with the Looper of the constructing thread, so the purge runs on that thread and
	 * construction on a thread without a Looper throws.
	 */
	private Handler mPurgeHandler = new Handler();
	/**
	 * Run by mClearCache once DELAY_BEFORE_PURGE (7,200,000 ms) passes with no loadImage call.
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
			// Re-inserting the hit puts it at the most recently used end, so eviction takes other
			// entries first; the lock is needed because in access order even get reorders the map.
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
		// A cleared soft reference reads as null; its key is dropped so later lookups do not test
		// it again.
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
		// Removing before posting keeps a single pending purge, always two hours after the latest
		// call.
		mPurgeHandler.removeCallbacks(mClearCache);
		mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
	}

	// 添加图片到缓存
	public void addImage2Cache(String path, Bitmap bmp) {
		// Null keys or bitmaps are ignored, so a stored entry never reads as a miss.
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
			// Both paths are canonicalized, resolving "..", "." and links, and the file is
			// returned only inside the directory: photo "../x" resolves outside and yields null,
			// as does an IOException.
			String basePath = new File(DataApplication.imgurl + "/").getCanonicalPath();
			// The trailing separator stops a sibling such as "imgs2" from matching base "imgs".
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
		// First pass read only the size; the sample factor is the larger ratio, truncated.
		// Example: 800x600 into 200x200 gives 4 and 3, so inSampleSize 4 decodes about 200x150.
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (width > w || height > h) {
			// 缩放
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		// An image already within w and h leaves scale 0, which BitmapFactory treats as 1.
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int) scale;
		WeakReference weak = new WeakReference(BitmapFactory.decodeFile(path,
				opts));
		if (weak.get() == null) {
			return null;
		} else {
			// Stretches to exactly w by h; aspect ratio is not kept.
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
	public void loadImage(PhotoItem item, BaseAdapter adapter, RankViewHolder viewHolder) {
		// 重设清除缓存定时器
		resetPurgeTimer();
		// A missing photo, null or the text "null", shows the resource Tool.figureMap gives for
		// the figure number as a string.
		if("null".equals(item.getPhoto()) || item.getPhoto()==null){
    		viewHolder.avatarView.setImageResource((Integer) Tool.figureMap.get(item.getFigure()+""));
    	}else{
		
			String path = DataApplication.imgurl +"/"+item.getPhoto() + ".png";
			File imgfile = resolveImageFile(item.getPhoto());
			// A local file is decoded directly and not put into the memory cache.
			if (imgfile != null && imgfile.exists()) {
				if (convertToBitmap(path, 200, 200) == null) {
					viewHolder.avatarView.setImageResource((Integer) Tool.figureMap.get(item.getFigure()+""));
				} else {
					viewHolder.avatarView.setImageBitmap(convertToBitmap(path,
							200, 200));
				}
			} else {
				// The cache key is the item id, not the photo name; on a miss the view is left as
				// is until the task stores the bitmap under this id and refreshes the adapter.
				Bitmap bitmap = getBitmapFromCache(item.getId());
				if (bitmap == null) {
					ImageLoadTask task = new ImageLoadTask(item, adapter);
					try {
						mTasks.put(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					viewHolder.avatarView.setImageBitmap(bitmap);
				}
			}
    	}
	}

	/**
	 * Caps started but unfinished tasks at 50: Executor takes a permit before each execute and
	 * onPostExecute gives it back.
	 */
	Semaphore mSemaphore = new Semaphore(50);
	class Executor extends Thread {
		// 任务不为空且数量不超过50个

		public void run() {
			while (true) {
				try {
					// Blocks while empty; mTasks is static, so every instance's Executor takes
					// from the same queue.
					ImageLoadTask task = (ImageLoadTask) mTasks.take();
					if (task != null) {
						task.mPermit.acquire();
						task.execute();
					}
				} catch (InterruptedException e) {
					// An interrupt is only printed and the loop goes on.
					e.printStackTrace();
				}
			}
		}
	}
	int count = 0;

	public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
		BaseAdapter adapter;
		PhotoItem data;
		Semaphore mPermit = mSemaphore;
		public ImageLoadTask(PhotoItem data, BaseAdapter adapter) {
			this.data = data;
			this.adapter = adapter;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			Tool msgTool=new Tool();
			// A decoded download is written to the resolved local file as JPEG at quality 50, so
			// the next loadImage takes the local-file branch; a failed write is only printed and
			// the bitmap is still returned.
			Bitmap bmp = msgTool.getImage(ServerUrls.baseUrl+"image/"+data.getPhoto() + ".png");
			if (bmp != null) {
				try {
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
			return bmp;
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			Tool.SysetmOut("result="+result);
			// Released before the null check, so a failed download still frees its slot.
			mSemaphore.release();
			if (result != null) {
				addImage2Cache(data.getId(), result);
				adapter.notifyDataSetChanged();
			}

		}

	}
}
