// Stand-in for the community SDK's com.umeng.comm.core.imageloader.CacheEntry: one cached image.
package com.umeng.comm.core.imageloader;

public class CacheEntry {
}
