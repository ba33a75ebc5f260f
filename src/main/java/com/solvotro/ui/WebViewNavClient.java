/*
 * Client installed by WebFragment.setUrl; each link the page requests is loaded through the static
 * WebFragment.webView, then false is returned.
 */
package com.solvotro.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewNavClient extends WebViewClient {
	private final WebFragment owner;
	
	WebViewNavClient(WebFragment fragment) {
		this.owner=fragment;
	}
	
	@Override
     public boolean shouldOverrideUrlLoading(WebView view, String url) 
     {
          WebFragment.webView.loadUrl(url);
          return false;
     }
}
