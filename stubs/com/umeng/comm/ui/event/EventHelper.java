// Stand-in for the community SDK's com.umeng.comm.ui.event.EventHelper: the SDK's events go through the app's LocalBroadcastManager.
package com.umeng.comm.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class EventHelper {

	/** Registers the receiver for every kind of event it routes. */
	public static void register(Context context, EventReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] {Events.USER, Events.TOPIC, Events.COUNT, Events.FEED, Events.UPDATE}) {
			filter.addAction(action);
		}
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}
}
