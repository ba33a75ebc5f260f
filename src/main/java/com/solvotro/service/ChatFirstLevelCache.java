/*
 * Access-ordered map that holds at most ten bitmaps; each insert past that moves the least
 * recently used entry into the loader's soft-reference cache.
 */
package com.solvotro.service;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class ChatFirstLevelCache extends LinkedHashMap {
	   final ImageLoaderChatFingure loader;
	    private static final long serialVersionUID = 1L;

	    ChatFirstLevelCache(ImageLoaderChatFingure loader, int initialCapacity, float loadFactor,
	            boolean accessOrder) {
	        super(initialCapacity, loadFactor, accessOrder);
	        this.loader = loader;
	    }

	    // 超出容量时把最久未用的图片移入二级缓存
	    protected boolean removeEldestEntry(Map.Entry eldest) {
	        // Checked after each put, so the eleventh insert moves the eldest entry into
	        // mSecondLevelCache and drops it from this map.
	        if (size() > 10) {
	            loader.mSecondLevelCache.put((String) eldest.getKey(), new SoftReference((Bitmap) eldest.getValue()));
	            return true;
	        } else {
	            return false;
	        }
	    }
}
