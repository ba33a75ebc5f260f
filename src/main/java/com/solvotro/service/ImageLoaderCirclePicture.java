/*
 * Loads message pictures into list rows. When the picture name is not empty, loadImage decodes a
 * local file at 200x200 if one exists in the image directory. Otherwise it checks a two-level
 * memory cache keyed by picture name and, on a miss, queues an ImageLoadTask. An Executor thread
 * takes tasks from the static queue, acquires a semaphore permit and starts each AsyncTask. The
 * task downloads the picture and saves it to disk. When it finishes, it releases the permit,
 * caches the bitmap and refreshes the adapter.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.solvotro.base.ChatMessage;
import com.solvotro.base.adapter.MessageViewHolder;
import com.solvotro.config.ServerUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * 带两级缓存的图片加载器
 */
public class ImageLoaderCirclePicture{
    /**
     * Two hours in milliseconds (7,200,000); each loadImage call restarts this countdown to
     * clearing both caches.
     */
    private static final long DELAY_BEFORE_PURGE = 2 * 60 * 60 * 1000;

    private static final int MAX_CAPACITY = 10;

    /**
     * One unbounded queue is shared by all instances and their Executor threads. A task keeps
     * using its own loader's caches and semaphore whichever thread runs it.
     */
    static final BlockingQueue mTasks = new LinkedBlockingQueue();

    /**
     * Strong references, locked on the map itself; the eleventh entry pushes the least recently
     * used one into mSecondLevelCache.
     */
    private HashMap mFirstLevelCache = new CircleFirstLevelCache(this, MAX_CAPACITY / 2, 0.75f, true);

    /**
     * Soft references that the garbage collector may clear; cleared entries are dropped when
     * looked up.
     */
    ConcurrentHashMap mSecondLevelCache = new ConcurrentHashMap(MAX_CAPACITY / 2);

    private Runnable mClearCache = new CircleClearCacheTask(this);

    /**
     * Bound to the constructing thread's Looper, which must exist.
     */
    private Handler mPurgeHandler = new Handler();

    Executor mExecutor = new Executor();

    /**
     * At most 50 tasks between the Executor's acquire and onPostExecute's release.
     */
    Semaphore mSemaphore = new Semaphore(50);

    int i = 0;

    public ImageLoaderCirclePicture() {
    	mExecutor.start();
    }

    final void clear() {
        mFirstLevelCache.clear();
        mSecondLevelCache.clear();
    }

    private Bitmap getFromFirstLevelCache(String cacheKey) {
        synchronized (mFirstLevelCache) {
            Bitmap bitmap = (Bitmap) mFirstLevelCache.get(cacheKey);
            if (bitmap != null) {
                // Re-inserting moves the hit to the most recent end of the access order.
                mFirstLevelCache.remove(cacheKey);
                mFirstLevelCache.put(cacheKey, bitmap);
                return bitmap;
            }
        }
        return null;
    }

    private Bitmap getFromSecondLevelCache(String cacheKey) {
    	Bitmap bitmap = null;
        SoftReference softRef = (SoftReference) mSecondLevelCache.get(cacheKey);
        if (softRef != null) {
        	bitmap = (Bitmap) softRef.get();
        	if (bitmap == null) {
                mSecondLevelCache.remove(cacheKey);
            }
        }
        return bitmap;
    }

    private void resetPurgeTimer() {
        mPurgeHandler.removeCallbacks(mClearCache);
        mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
    }

    private static boolean isInImageDir(String path) {
        try {
            String basePath = new File(DataApplication.imgurl + "/").getCanonicalPath();
            // Without the trailing separator, a sibling such as img2 would pass the prefix test
            // against img.
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void addImage2Cache(String key, Bitmap bitmap) {
        if (bitmap == null || key == null) {
            return;
        }
        synchronized (mFirstLevelCache) {
            mFirstLevelCache.put(key, bitmap);
        }
    }

    /**
     * Bounds-only decode, then inSampleSize from the larger ratio, then an exact scale to w by h.
     * For example, 1000x400 into 200x200 gives ratios 5 and 2, so the sample size is 5, the decode
     * comes out 200x80, and it is stretched to 200x200. Returns null if decoding fails.
     */
    public Bitmap convertToBitmap(String path, int w, int h) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 设置为ture只获取图片大小 
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(path, opts);
		// 返回为空 
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (width > w || height > h) {
			// 缩放 
			scaleWidth = ((float) width) / w;
			scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		opts.inSampleSize = (int)scale;
		WeakReference weak = new WeakReference(BitmapFactory.decodeFile(path,
				opts));
		if (weak.get() == null) {
			return null;
		} else {
			return Bitmap.createScaledBitmap((Bitmap) weak.get(), w, h,true);
		}

	}
    
    public Bitmap getBitmapFromCache(String key) {
    	Bitmap bitmap = null;
        bitmap = getFromFirstLevelCache(key);
        if (bitmap == null) {
            bitmap = getFromSecondLevelCache(key);
        }
        return bitmap;
    }

    
    /**
     * Every request postpones the purge; an empty picture name leaves the view unchanged.
     */
    public void loadImage(ChatMessage chatMessage,BaseAdapter adapter,MessageViewHolder viewHolder) {
    	resetPurgeTimer();
		if (!"".equals(chatMessage.getPictureName())) {
			String path = DataApplication.imgurl + "/"
					+ chatMessage.getPictureName() + ".png";
			File file = new File(path);
			// A saved file is used before the memory caches.
			if (isInImageDir(path) && file.exists()) {
				Bitmap co = convertToBitmap(path, 200, 200);
				if (co == null) {
					// 本地文件无法解码，删除后下次重新下载
					file.delete();
				} else {
					viewHolder.pictureView.setImageBitmap(co);
				}
			} else {
				// The cache key is the picture name itself, the same key onPostExecute stores
				// under.
				Bitmap result = getBitmapFromCache(chatMessage
						.getPictureName());

				if (result == null) {
					// 放入下载队列，由后台线程执行
					ImageLoadTask task = new ImageLoadTask(
							chatMessage, adapter);

					try {
						// put never waits on this unbounded queue. A second miss before the first
						// download finishes queues another task.
						mTasks.put(task);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					viewHolder.pictureView.setImageBitmap(result);
				}

			}
		}
	}

    class Executor extends Thread{

        public void run() {
            while (true) {
                try {
                    ImageLoadTask task = (ImageLoadTask) mTasks.take();
                    if (task != null) {
                    	// Blocks while 50 tasks are outstanding; the permit comes back in
                    	// onPostExecute.
                    	task.mPermit.acquire();
                        task.execute();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public class ImageLoadTask extends AsyncTask<Object, Integer, Bitmap> {
    	ChatMessage data;
    	BaseAdapter adapter;
    	Semaphore mPermit = mSemaphore;

    	public ImageLoadTask(ChatMessage data, BaseAdapter adapter) {
    		super();
    		this.data = data;
    		this.adapter = adapter;
    	}

    	/**
    	 * Downloads from the picture URL and writes a JPEG copy at quality 50 into the image
    	 * directory under the .png name. Returns the bitmap even if the path is outside the
    	 * directory or saving throws.
    	 */
    	@Override
    	protected Bitmap doInBackground(Object... params) {
    		Tool adapter = new Tool();
    		String imgurl = ServerUrls.bizLayerUrl + "picture/"
    				+ data.getPictureName() + ".png";
    		Bitmap img = adapter.getImage(imgurl);
    		if (img == null) {
    			return null;
    		}
    		try {
    			String path = DataApplication.imgurl + "/"
    					+ data.getPictureName() + ".png";
    			if (!isInImageDir(path)) {
    				return img;
    			}
    			File fl = new File(path);
    			fl.createNewFile();
    			FileOutputStream fos = new FileOutputStream(path);
    			img.compress(Bitmap.CompressFormat.JPEG, 50, fos);
    			fos.flush();
    			fos.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return img;
    	}

    	/**
    	 * Releases the permit first. A non-null result is cached by picture name, and
    	 * notifyDataSetChanged makes rows call loadImage again.
    	 */
    	@Override
    	protected void onPostExecute(Bitmap result) {
    		Tool.SysetmOut("result=" + result);
    		mSemaphore.release();
    		if (null != result) {
    			addImage2Cache(data.getPictureName(), result);
    			adapter.notifyDataSetChanged();
    		}
    	}
    }
}
