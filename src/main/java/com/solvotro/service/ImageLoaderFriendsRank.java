/*
 * Loads friend avatar images into a list row's badge view, and shows a figure resource when no
 * image name is set or a saved file cannot be decoded. A file already saved under
 * DataApplication.imgurl is decoded directly. Otherwise a two-level memory cache is checked, and a
 * miss queues an ImageLoadTask on a static queue. A background Executor thread drains that queue
 * under a 50-permit semaphore; each task downloads the image, saves it, caches it and refreshes
 * the adapter. Each loadImage call restarts a two-hour timer that empties both caches.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.FriendInfo;
import com.solvotro.base.adapter.RankViewHolder3;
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

public class ImageLoaderFriendsRank {
	private static final int MAX_CAPACITY = 10;
	/**
	 * The map is access-ordered (third constructor argument is true). When an insert makes the
	 * size 11, the least recently used bitmap moves into the soft-reference level and is dropped
	 * from this map.
	 */
	private HashMap mFirstLevelCache = new LinkedHashMap(5, 0.75F, true) {
		private static final long serialVersionUID = 1L;

		protected boolean removeEldestEntry(Map.Entry eldest) {
			if (size() > MAX_CAPACITY) {
				mSecondLevelCache.put(eldest.getKey(), new SoftReference(
						eldest.getValue()));
				return true;
			}
			return false;
		}
	};
	ConcurrentHashMap mSecondLevelCache = new ConcurrentHashMap(5);
	private static final long DELAY_BEFORE_PURGE = 2 * 60 * 60 * 1000;
	private Runnable mClearCache = new Runnable() {
		public void run() {
			clear();
		}
	};
	/**
	 * This Handler is created during construction, so the constructing thread must have a Looper;
	 * the purge runs on that thread.
	 */
	private Handler mPurgeHandler = new Handler();

	Executor mExecutor = new Executor(this);
	/**
	 * The executor takes one permit per task before calling execute, and onPostExecute returns it.
	 * At most 50 of this owner's tasks run at once; while all permits are out, the shared queue
	 * stalls.
	 */
	Semaphore mSemaphore = new Semaphore(50);
	/**
	 * The queue is static, so every instance's executor takes from this one queue. Each task
	 * carries its owner, which is why permits and caching go through task.owner.
	 */
	static final BlockingQueue mTasks = new LinkedBlockingQueue();

	int i = 0;

	public ImageLoaderFriendsRank() {
		this.mExecutor.start();
	}

	final void clear() {
		this.mFirstLevelCache.clear();
		this.mSecondLevelCache.clear();
	}

	private Bitmap getFromFirstLevelCache(String url) {
		synchronized (this.mFirstLevelCache) {
			Bitmap bitmap = (Bitmap) this.mFirstLevelCache.get(url);
			if (bitmap != null) {
				mFirstLevelCache.remove(url);
				mFirstLevelCache.put(url, bitmap);
			}
			return bitmap;
		}
	}

	private Bitmap getFromSecondLevelCache(String url) {
		Bitmap bitmap = null;
		SoftReference reference = (SoftReference) this.mSecondLevelCache
				.get(url);
		if (reference != null) {
			bitmap = (Bitmap) reference.get();
			if (bitmap == null) {
				this.mSecondLevelCache.remove(url);
			}
		}
		return bitmap;
	}

	private void resetPurgeTimer() {
		// Removing the pending clear first keeps exactly one purge scheduled, 7,200,000 ms after
		// the latest call.
		this.mPurgeHandler.removeCallbacks(this.mClearCache);
		this.mPurgeHandler.postDelayed(this.mClearCache, DELAY_BEFORE_PURGE);
	}

	public void addImage2Cache(String url, Bitmap image) {
		if ((image != null) && (url != null))
			synchronized (this.mFirstLevelCache) {
				this.mFirstLevelCache.put(url, image);
			}
	}

	public Bitmap convertToBitmap(String filePath, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(filePath, options);

		int height = options.outHeight;
		int width = options.outWidth;

		float ratio1 = 0;
		float ratio2 = 0;

		if (width > reqWidth || height > reqHeight) {
			ratio1 = (float) width / (float) reqWidth;
			ratio2 = (float) height / (float) reqHeight;

		}

		options.inJustDecodeBounds = false;
		// The larger ratio is truncated to an int. An 800x600 file with a 200x200 request gives
		// ratios 4 and 3, so the decode uses sample size 4 and yields 200x150. A file within
		// bounds leaves 0, which the decoder treats as 1.
		options.inSampleSize = (int) Math.max(ratio1, ratio2);

		WeakReference bitmap = new WeakReference(BitmapFactory.decodeFile(
				filePath, options));

		// A decoded bitmap is stretched to exactly reqWidth x reqHeight, so the 200x150 example
		// becomes 200x200 and the aspect ratio is lost.
		return ((Bitmap) bitmap.get() == null) ? null : Bitmap
				.createScaledBitmap((Bitmap) bitmap.get(), reqWidth, reqHeight,
						true);
	}

	static boolean isInImageFolder(File file) throws IOException {
		String base = new File(DataApplication.imgurl + "/").getCanonicalPath();
		// The trailing separator stops a sibling folder whose name starts with the base name from
		// passing. Canonical paths resolve any .. segments in the image name before the
		// comparison.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = getFromFirstLevelCache(url);
		if (bitmap == null) {
			bitmap = getFromSecondLevelCache(url);
		}
		return bitmap;

	}

	public void loadImage(FriendInfo data, BaseAdapter adapter,
			RankViewHolder3 avatar) {
		resetPurgeTimer();

		// A real null and the literal string "null" both count as no image.
		if (("null".equals(data.getImageName())) || (data.getImageName() == null)) {
			avatar.badge.setImageResource(Tool.figureMap
					.get(data.getFigureId() + ""));

		} else {
			String add = DataApplication.imgurl + "/" + data.getImageName() + ".png";
			File f = new File(add);
			if (f.exists()) {
				if (convertToBitmap(add, 200, 200) == null) {
					avatar.badge.setImageResource(Tool.figureMap
							.get(data.getFigureId() + ""));
				} else {
					avatar.badge.setImageBitmap(convertToBitmap(add, 200, 200));
				}
			} else {

				Bitmap bitmap = getBitmapFromCache(data.getCacheKey());
				if (bitmap == null) {
					// On a miss the badge is left unchanged. The task's notifyDataSetChanged makes
					// the adapter rebind the row, and that second loadImage finds the saved file
					// or the cached bitmap.
					ImageLoadTask task = new ImageLoadTask(this, data, adapter);
					try {
						mTasks.put(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					avatar.badge.setImageBitmap(bitmap);
				}
			}
		}
	}

	static class Executor extends Thread {
		final ImageLoaderFriendsRank owner;

		Executor(ImageLoaderFriendsRank owner) {
			this.owner = owner;
		}

		public void run() {
			while (true)
				try {
					ImageLoaderFriendsRank.ImageLoadTask task = (ImageLoaderFriendsRank.ImageLoadTask) ImageLoaderFriendsRank.mTasks
							.take();
					if (task != null) {
						task.owner.mSemaphore.acquire();
						task.execute(new Object[0]);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
	}

	public static class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
		final ImageLoaderFriendsRank owner;
		FriendInfo data;
		BaseAdapter adapter;

		public ImageLoadTask(ImageLoaderFriendsRank owner, FriendInfo url,
				BaseAdapter adapter) {
			this.owner = owner;
			this.data = url;
			this.adapter = adapter;
		}

		protected Bitmap doInBackground(Object[] params) {
			Tool t = new Tool();
			String pic = ServerUrls.fingerImageUrl + "image/" + data.getImageName()
					+ ".png";
			Bitmap bitmap = t.getImage(pic);
			try {
				String add = DataApplication.imgurl + "/" + data.getImageName() + ".png";
				File f = new File(add);
				// A name that resolves outside the image folder is still returned for display, but
				// it is never written to disk.
				if (!isInImageFolder(f)) {
					return bitmap;
				}
				// A null download returns before any file is created, so null reaches
				// onPostExecute.
				if (bitmap == null) {
					return null;
				}
				f.createNewFile();
				FileOutputStream fOut = null;
				fOut = new FileOutputStream(add);
				// JPEG data at quality 50 is written under the .png name; BitmapFactory detects
				// the format from the content, so convertToBitmap can still read it.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
				fOut.flush();
				fOut.close();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return bitmap;
		}

		protected void onPostExecute(Bitmap result) {
			Tool.SysetmOut("result=" + result);
			// The permit is released before the null check, so a failed download still frees it.
			this.owner.mSemaphore.release();
			if (result != null) {
				this.owner.addImage2Cache(data.getCacheKey(), result);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
