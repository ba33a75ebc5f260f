/*
 * Background thread that uploads one chat audio file to ServerUrls.bizInterfaceUrl as a
 * ChatRoomPubAudio request. It sends the file's length with the topic and the sender fields, which
 * are read from the activity when run starts.
 */
package com.solvotro.activity;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.service.Tool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ChatAudioSenderThread extends Thread {
    final GameActivity activity;
    private final int length;
    private final File audioFile;

    ChatAudioSenderThread(GameActivity activity, int length, File audioFile) {
        super();
        this.activity = activity;
        this.length = length;
        this.audioFile = audioFile;
    }

    @Override
    public final void run() {
        try {
            Map params = new HashMap();
            params.put("Method", "ChatRoomPubAudio");
            params.put("Topic", activity.topic);
            params.put("Uid", activity.userInfo.getUserId());
            // The length is sent as a decimal string, so 3 becomes "3", like the other string
            // values in the map.
            params.put("Length", length + "");
            params.put("MIME", "audio/amr");
            params.put("Figure", activity.userInfo.getFigureKey());
            params.put("Name", activity.userInfo.getUserName());
            params.put("imgurl", activity.userInfo.getImageName());
            // The file goes in the multipart part named Content with a generic binary type, while
            // the MIME parameter above names the audio format.
            FileFormPart file = new FileFormPart(audioFile.getName(),
                    audioFile, "Content", "application/octet-stream");
            // The upload result is only passed to Tool.SysetmOut; the upload is not retried here.
            Tool.SysetmOut("isSuc=" + HttpUploader.upload(
                    ServerUrls.bizInterfaceUrl, params, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.run();
    }
}
