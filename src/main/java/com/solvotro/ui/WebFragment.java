/*
 * Hosts a single WebView, kept in a static field that the two client classes also use, and loads
 * url into it. onCreateView enables JavaScript, caching and zoom, loads the stored url and
 * installs WebViewUrlClient. setUrl stores the url and, once the view exists, loads it and
 * replaces the clients with WebViewNavClient and WebProgressClient.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solvotro.R;

public final class WebFragment extends Fragment {
	private String url;
	public static WebView webView;
	public void setUrl(String url) {
        this.url = url;
        if(webView!=null)
        {
        	webView.loadUrl(url);
        	webView.setWebViewClient(new WebViewNavClient(this));
            webView.setWebChromeClient(new WebProgressClient(this));
        	}	
    }
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.webfragment, container, false);
		webView = (WebView)rootView.findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setBuiltInZoomControls(true);
		
		// Loads the url stored by an earlier setUrl call, since before this point there was no
		// view to load it into.
		webView.loadUrl(this.url);
		
        webView.setWebViewClient(new WebViewUrlClient(this));
        
		return rootView;
	}	
}
