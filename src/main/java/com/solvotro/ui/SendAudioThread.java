/*
 * Uploads a recorded voice file to the chat topic on its own thread, as a multipart request with
 * method ChatRoomPubAudio and the user's identity fields. Length carries the duration passed to
 * the constructor, as text. If anything throws, the stack trace is printed and code 5 goes to
 * uiHandler; a successful upload sends nothing back.
 */
package com.solvotro.ui;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class SendAudioThread extends Thread {
    SendAudioThread(ChatFragment2 chatFragment, int length, File audioFile)
    {
      this.chatFragment = chatFragment;
      this.length = length;
      this.audioFile = audioFile;
    }
    
    @SuppressWarnings("synthetic-access")
	public void run()
    {
      try
      {
        Map params = new HashMap();
        params.put("Method", "ChatRoomPubAudio");
        params.put("Topic", this.chatFragment.chatTopic);
        params.put("Uid", this.chatFragment.userInfo.getUserId());
        params.put("Figure", this.chatFragment.userInfo.getFigureKey());
        params.put("Name", this.chatFragment.userInfo.getUserName());
        params.put("MIME", "audio/amr");
        params.put("Length", String.valueOf(length));
        params.put("imgurl", this.chatFragment.userInfo.getImageName());
        // The file goes under the form field Content with a generic binary content type, while the
        // MIME parameter above declares it AMR audio.
        FileFormPart filePart = new FileFormPart(this.audioFile.getName(), this.audioFile, "Content", "application/octet-stream");
        HttpUploader.upload(ServerUrls.bizInterfaceUrl, params, filePart);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
        // the chat screen tells of the failed upload
        this.chatFragment.uiHandler.sendEmptyMessage(5);
      }
      super.run();
    }

	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;

	private final int length;

	private final File audioFile;
}
