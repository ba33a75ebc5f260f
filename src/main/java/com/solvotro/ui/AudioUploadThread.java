/*
 * Uploads one recorded audio clip to the chat-room interface on a background thread. run builds
 * text fields from the owning ChatFragment's topic and user info plus the clip length. It attaches
 * the file as the "Content" part and passes both to HttpUploader.upload. On any exception it sends
 * message 5 to the fragment's messageHandler.
 */
package com.solvotro.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.config.ServerUrls;

//提交录音线程
final class AudioUploadThread extends Thread {
	private final ChatFragment owner;
	private final int audioLength;
	private final File audioFile;
	
    AudioUploadThread(ChatFragment chatFragment, int length, File file) {
		this.owner=chatFragment;
		this.audioLength = length;
		this.audioFile = file;
	}

	@Override 
	public void run() {
		try {
			// Every value goes in as a string; Length is converted with + "", so a 7-second clip
			// is sent as "7".
			Map params = new HashMap();  
            params.put("Method", "ChatRoomPubAudio");  
            params.put("Topic", owner.topicName);
            params.put("Uid", owner.userInfo.getUserId());
            params.put("Figure", owner.userInfo.getFigureKey());
            params.put("Name", owner.userInfo.getUserName());
            params.put("MIME", "audio/amr");
            params.put("Length", audioLength + "");
            // The image name is sent under the key "imgurl".
            params.put("imgurl", owner.userInfo.getImageName());
            FileFormPart fileToUpload = new FileFormPart(audioFile.getName(), audioFile, "Content", "application/octet-stream");  
            // The returned value is not read here, so the only failure path is an exception
            // reaching the catch below.
            HttpUploader.upload(ServerUrls.bizInterfaceUrl, params, fileToUpload);
		}catch (Exception e) {
			e.printStackTrace();
			// the chat screen tells of the failed upload
			owner.messageHandler.sendEmptyMessage(5);
		}
		super.run();
	}
}
