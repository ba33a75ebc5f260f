/*
 * Handler that hands the text in each message's obj to GameActivity.handleChatMessage for its
 * activity.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

import com.solvotro.service.Tool;

final class ChatMessageHandler extends Handler {
    final GameActivity activity;

    ChatMessageHandler(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be a String or the cast throws; msg.what is ignored.
        String chatContent = (String) msg.obj;
        Tool.SysetmOut("chatContent=" + chatContent);
        GameActivity.handleChatMessage(activity, chatContent);
        super.handleMessage(msg);
    }
}
