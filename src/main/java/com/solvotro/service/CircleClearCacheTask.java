/*
 * Runnable that empties the circle picture loader's two memory caches when run.
 */
package com.solvotro.service;

class CircleClearCacheTask implements Runnable {
	  final ImageLoaderCirclePicture loader;
	    
	    CircleClearCacheTask(ImageLoaderCirclePicture loader) {
	        this.loader = loader;
	    }

	    public void run() {
	        loader.clear();
	    }
}
