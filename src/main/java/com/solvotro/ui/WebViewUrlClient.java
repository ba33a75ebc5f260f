/*
 * Client installed by WebFragment.onCreateView; each link the page requests is loaded through the
 * static WebFragment.webView, and false is returned.
 */
package com.solvotro.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
	private final WebFragment owner;
	
	WebViewUrlClient(WebFragment fragment) {
		this.owner=fragment;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebFragment.webView.loadUrl(url);
		return false;
    }
}
