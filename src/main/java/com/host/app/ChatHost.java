package com.host.app;

/**
 * An activity that hosts the circle chat; told when the chat has joined its circle.
 */
public interface ChatHost {
	void onChatReady();
}
