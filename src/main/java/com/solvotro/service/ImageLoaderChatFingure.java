/*
 * Loads chat avatar bitmaps into list rows. loadImage shows a built-in figure resource when the
 * message has no image name. If the image file exists in the local image directory, it decodes
 * that file at 200x200. Otherwise it checks a two-level memory cache and, on a miss, queues an
 * ImageLoadTask. An Executor thread takes tasks from the static queue, acquires a semaphore permit
 * and starts each AsyncTask. The task downloads the image and writes it to disk. When it finishes,
 * it releases the permit, caches the bitmap and refreshes the adapter.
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
public class ImageLoaderChatFingure{
    /**
     * Two hours in milliseconds (2*60*60*1000 = 7,200,000); every loadImage call pushes the purge
     * back by this much.
     */
    private static final long DELAY_BEFORE_PURGE = 2 * 60 * 60 * 1000;

    private static final int MAX_CAPACITY = 10;

    /**
     * Static, so one unbounded queue is shared by every instance and all their Executor threads.
     * Each task is an inner instance, so it still uses its own loader's caches and semaphore,
     * whichever thread takes it.
     */
    static final BlockingQueue mTasks = new LinkedBlockingQueue();

    /**
     * Holds strong references and is locked on itself for reads and writes; entries beyond ten
     * spill into mSecondLevelCache.
     */
    private HashMap mFirstLevelCache = new ChatFirstLevelCache(this, MAX_CAPACITY / 2, 0.75f, true);

    /**
     * Maps cache keys to SoftReference bitmaps that the garbage collector may reclaim; cleared
     * references are removed lazily on lookup.
     */
    ConcurrentHashMap mSecondLevelCache = new ConcurrentHashMap(MAX_CAPACITY / 2);

    private Runnable mClearCache = new ChatClearCacheTask(this);

    /**
     * Created during construction, so it posts to the constructing thread's Looper, and that
     * thread must have one.
     */
    private Handler mPurgeHandler = new Handler();

    Executor mExecutor = new Executor();

    /**
     * Caps tasks that have been started but not yet finished at 50: the Executor acquires a permit
     * before execute, and onPostExecute releases it.
     */
    Semaphore mSemaphore = new Semaphore(50);

    int i = 0;

    public ImageLoaderChatFingure() {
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
                // Removing and re-inserting puts the hit at the most recent end, so it is evicted
                // last.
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
        	// A cleared reference means the bitmap was collected, so the entry is removed and null
        	// is returned.
        	if (bitmap == null) {
                mSecondLevelCache.remove(cacheKey);
            }
        }
        return bitmap;
    }

    private void resetPurgeTimer() {
        // Cancelling first keeps at most one pending clear queued.
        mPurgeHandler.removeCallbacks(mClearCache);
        mPurgeHandler.postDelayed(mClearCache, DELAY_BEFORE_PURGE);
    }

    private static boolean isInImageDir(String path) {
        try {
            String basePath = new File(DataApplication.imgurl + "/").getCanonicalPath();
            // The trailing separator stops a sibling directory such as img2 from passing a prefix
            // test against img. A path like img/../x.png canonicalizes outside img and fails.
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
     * Reads only the bounds first, then sets inSampleSize from the larger of the two size ratios,
     * decodes, and scales to exactly w by h. For example, 800x600 into 200x200 gives ratios 4 and
     * 3, so the sample size is 4, the decode comes out 200x150, and it is stretched to 200x200.
     * Images already within bounds keep scale 0 and decode at full size. Returns null when
     * decoding fails.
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
		// The cast truncates, so a ratio of 2.7 samples by 2.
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

    
    public void loadImage(ChatMessage chatMessage,BaseAdapter adapter,MessageViewHolder holder) {
    	// Every request postpones the two-hour purge.
    	resetPurgeTimer();
    	// A null name and the literal text "null" both mean no custom image; the figure key is
    	// turned into a string to look up a resource id.
    	if("null".equals(chatMessage.getImageName()) ||chatMessage.getImageName()==null){
    		holder.avatarView.setImageResource((Integer) Tool.figureMap.get(chatMessage.getFigureKey()+""));
    	}else{
    		String path = DataApplication.imgurl+"/"+chatMessage.getImageName()+".png";
    		File file =  new File(path);
    		// A saved file wins over the memory caches, so after a download has been written,
    		// later calls decode from disk.
    		if(isInImageDir(path) && file.exists()){
    			// The file is decoded once to test it and again to display it.
    			if(convertToBitmap(path, 200, 200) == null){
    				
    				holder.avatarView.setImageResource((Integer) Tool.figureMap.get(chatMessage.getFigureKey()+""));
    			}else{
    				holder.avatarView.setImageBitmap(convertToBitmap(path, 200, 200));
    			}
    		}else{
                // Memory caches are keyed by getCacheKey, not by the image name used for the file.
                Bitmap result = getBitmapFromCache(chatMessage.getCacheKey());
                if (result == null) {
                	// 放入下载队列，由后台线程执行
                	ImageLoadTask task = new ImageLoadTask(chatMessage,adapter);
                	
                	try {
                		// The unbounded queue never makes put wait. Each miss adds a task, so a
                		// row rebound before its download finishes queues the same image again.
                		mTasks.put(task);
                	} catch (InterruptedException e) {
                		e.printStackTrace();
                	}
                } else {
                	holder.avatarView.setImageBitmap(result);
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
                    	// Blocks while 50 tasks are outstanding.
                    	task.mPermit.acquire();
                        task.execute();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public class ImageLoadTask extends AsyncTask< Object, Integer, Bitmap>{
    	ChatMessage data;
    	BaseAdapter adapter;
    	Semaphore mPermit = mSemaphore;

    	public ImageLoadTask(ChatMessage data,
    			BaseAdapter adapter) {
    		super();
    		this.data = data;
    		this.adapter = adapter;
    	}

    	/**
    	 * Downloads from the finger image URL and writes a copy into the image directory as JPEG
    	 * at quality 50, under the .png name loadImage looks for. Returns the bitmap even when
    	 * saving fails or the path lies outside the directory.
    	 */
    	@Override
    	protected Bitmap doInBackground(Object... params) {
    		Tool adapter = new Tool();
    		String imgurl = ServerUrls.fingerImageUrl+"image/"+data.getImageName()+".png";
    		Bitmap img = adapter.getImage(imgurl);
    		if (img == null) {
    			return null;
    		}
    		try {
       		 	String path = DataApplication.imgurl+"/"+data.getImageName()+".png";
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
    	 * Releases the permit first. A non-null result is cached, and notifyDataSetChanged makes
    	 * rows rebind, so loadImage runs again and finds the saved file or the cached bitmap.
    	 */
    	@Override
    	protected void onPostExecute(Bitmap result) {
    		Tool.SysetmOut("result="+result);
    		mSemaphore.release();
    		if (null != result) {
    			 addImage2Cache(data.getCacheKey(), result);
    			 adapter.notifyDataSetChanged();
    		}
    	}
    }
    
}
