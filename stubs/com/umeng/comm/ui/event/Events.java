// Stand-in for the community SDK's com.umeng.comm.ui.event.Events: sends and registers for the SDK's events, over LocalBroadcastManager.
package com.umeng.comm.ui.event;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.comm.core.beans.CommUser;

public final class Events {

	/** The actions EventReceiver routes by. */
	static final String USER = "com.umeng.comm.user";
	static final String TOPIC = "com.umeng.comm.topic";
	static final String COUNT = "com.umeng.comm.count";
	static final String FEED = "com.umeng.comm.feed";
	static final String UPDATE = "com.umeng.comm.update";

	public static class EventReceiver extends com.umeng.comm.ui.event.EventReceiver {
	}

	public static void notifyFollowed(Activity activity, CommUser user) {
		send(activity, new Intent(USER).putExtra("type", EventType.TYPE_USER_FOLLOW).putExtra("user", user));
	}

	public static void notifyUnfollowed(Activity activity, CommUser user) {
		send(activity, new Intent(USER).putExtra("type", EventType.TYPE_USER_CANCEL_FOLLOW).putExtra("user", user));
	}

	public static void notifyFeedCountChanged(Activity activity, int count) {
		send(activity, new Intent(COUNT).putExtra("type", EventType.TYPE_COUNT_FEED).putExtra("count", count));
	}

	public static void registerFeedReceiver(Activity activity, EventReceiver receiver) {
		register(activity, receiver, FEED);
	}

	public static void registerUserReceiver(Activity activity, EventReceiver receiver) {
		register(activity, receiver, USER);
	}

	/** Following changes counts, so a follow receiver hears the count events. */
	public static void registerFollowReceiver(Activity activity, EventReceiver receiver) {
		register(activity, receiver, COUNT);
	}

	public static void unregisterReceiver(Activity activity, EventReceiver receiver) {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
	}

	private static void send(Activity activity, Intent intent) {
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	private static void register(Activity activity, EventReceiver receiver, String action) {
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(action));
	}
}
