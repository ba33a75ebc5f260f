/*
 * One callback that hands a title and a text to the hosting screen.
 */
package com.framework.app;

/**
 * A host that shows a pushed message (title and text); ReportFragment hands its summary to it.
 */
public interface PushActivity {
	void showPushMessage(String title, String text);
}
