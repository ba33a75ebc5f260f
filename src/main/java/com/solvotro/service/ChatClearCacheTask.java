/*
 * Runnable that empties the chat avatar loader's two memory caches when run.
 */
package com.solvotro.service;

class ChatClearCacheTask implements Runnable {
	  final ImageLoaderChatFingure loader;
	    
	    ChatClearCacheTask(ImageLoaderChatFingure loader) {
	        this.loader = loader;
	    }

	    public void run() {
	        loader.clear();
	    }
}
