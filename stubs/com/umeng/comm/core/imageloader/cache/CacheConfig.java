// Stand-in for the community SDK's com.umeng.comm.core.imageloader.cache.CacheConfig.
package com.umeng.comm.core.imageloader.cache;

public interface CacheConfig {

	void setMaxSize(int maxSize);

	int getMaxSize();

	void setMaxCount(int count);

	int getMaxCount();

	void clear();
}
