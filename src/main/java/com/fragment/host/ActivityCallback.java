package com.fragment.host;

/**
 * Host of the "mine" screens and their title bar, implemented by MimeMainActivity.
 */
public interface ActivityCallback {
	void navigateBack();
}
