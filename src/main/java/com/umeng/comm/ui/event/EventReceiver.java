/*
 * Broadcast receiver base that routes five action strings to one empty hook each; subclasses
 * override the hooks and use the protected helpers to read the count, event type, user, topic or
 * feed carried as intent extras, while other actions are ignored.
 */
package com.umeng.comm.ui.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;

public class EventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches no branch, because equals is called on each constant rather than
        // on the action.
        String action = intent.getAction();
        if("com.umeng.comm.user".equals(action)) {
            onReceiveUser(intent);
        }else if("com.umeng.comm.topic".equals(action)) {
            onReceiveTopic(intent);
        }else if("com.umeng.comm.count".equals(action)) {
            onReceiveCount(intent);
        }else if("com.umeng.comm.feed".equals(action)) {
            onReceiveFeed(intent);
        } else if ("com.umeng.comm.update".equals(action)) {
            onReceiveUpdateFeed(intent);
        }
    }

    /**
     * Hooks do nothing by default, so a subclass overrides only the actions it handles.
     */
    public void onReceiveUser(Intent intent) {
    }
    
    public void onReceiveTopic(Intent intent) {
    }
    
    public void onReceiveFeed(Intent intent) {
    }
    
    public void onReceiveCount(Intent intent) {
    }
    
    public void onReceiveUpdateFeed(Intent intent) {
        
    }
    
    protected int getCount(Intent intent) {
        // Returns 0 when the intent carries no count extra.
        return intent.getIntExtra("count", 0);
    }
    
    protected EventType getType(Intent intent) {
        // Null when no type extra is present; a value that is not an EventType throws
        // ClassCastException.
        return (EventType) intent.getSerializableExtra("type");
    }
    
    protected CommUser getUser(Intent intent) {
        Bundle bundle = intent.getExtras();
        CommUser user = bundle.getParcelable("user");
        return user;
    }
    
    protected Topic getTopic(Intent intent) {
        Bundle bundle = intent.getExtras();
        Topic topic = bundle.getParcelable("topic");
        return topic;
    }

    protected FeedItem getFeed(Intent intent) {
        Bundle bundle = intent.getExtras();
        FeedItem item = bundle.getParcelable("feed");
        return item;
    }
}
