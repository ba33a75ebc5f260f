// Stand-in for the community SDK's com.umeng.comm.core.imageloader.ImageCache: the cached entries, shared by all caches.
package com.umeng.comm.core.imageloader;

import java.util.ArrayList;
import java.util.List;

public class ImageCache {

	public static List<CacheEntry> entries = new ArrayList<CacheEntry>();

	public void remove(CacheEntry entry) {
		entries.remove(entry);
	}
}
