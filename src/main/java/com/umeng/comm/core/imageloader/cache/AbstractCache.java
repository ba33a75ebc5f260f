/*
 * Holds the size and count limits for an image cache and gives subclasses index-based access to
 * the entries in ImageCache's static entry list. Counting and eviction read that shared list,
 * while removal goes through the ImageCache passed to the constructor.
 */
package com.umeng.comm.core.imageloader.cache;

import com.umeng.comm.core.imageloader.CacheEntry;
import com.umeng.comm.core.imageloader.ImageCache;

/**
 * 抽象图片缓存类，保存缓存的最大数量和最大容量，并提供访问缓存实体的操作。
 */
public abstract class AbstractCache implements CacheConfig {

    int maxSize = 25;
    int maxCount = 5;
    ImageCache imageCache = null;

    public AbstractCache(ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    /**
     * 返回已经缓存实体的个数
     */
    protected int getEntryCount() {
        // Reads a static list, so every instance sees the same count.
        return ImageCache.entries.size();
    }

    /**
     * 删除索引为index的实体
     * 
     * @param index
     */
    protected void evictEntry(int index) {
        // Index must lie within the shared list's bounds.
        CacheEntry cacheEntry = (CacheEntry) ImageCache.entries.get(index);
        imageCache.remove(cacheEntry);
    }

    protected void trim() {

    }

    /**
     * 设置最大容量，默认为25
     * 
     * @param maxSize
     */
    @Override
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void clear() {

    }
}
