/*
 * Chrome client installed by WebFragment.setUrl; its progress callback has an empty body.
 */
package com.solvotro.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
	private final WebFragment owner;
	
	WebProgressClient(WebFragment webFragment) {
		this.owner=webFragment;
	}
	
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
