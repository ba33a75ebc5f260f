/*
 * Background thread that posts one chat text as a ChatRoomPubText request to
 * ServerUrls.bizInterfaceUrl. The topic and the sender fields are read from the activity when run
 * starts.
 */
package com.solvotro.activity;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.HttpUploader;

import java.util.HashMap;
import java.util.Map;

final class ChatTextSenderThread extends Thread {
    final GameActivity activity;
    private final String content;

    ChatTextSenderThread(GameActivity activity, String content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {

        try {
            Map params = new HashMap();
            params.put("Method", "ChatRoomPubText");
            params.put("Topic", activity.topic);
            params.put("Uid", activity.userInfo.getUserId());
            params.put("MIME", "text/plain");
            params.put("Content", content);
            params.put("Figure", activity.userInfo.getFigureKey());
            params.put("Name", activity.userInfo.getUserName());
            // The imgurl field is filled with the image name.
            params.put("imgurl", activity.userInfo.getImageName());
            // No file part is passed, so only the form fields are sent; the upload result is
            // discarded.
            HttpUploader.upload(ServerUrls.bizInterfaceUrl, params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.run();
    }
}
