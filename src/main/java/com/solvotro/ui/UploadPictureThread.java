/*
 * Uploads an image file for the chat topic on its own thread, as multipart form data with method
 * UploadCirclePicture. lastPictureName goes in as imagename, along with the user's identity
 * fields. Failures are only printed; unlike SendAudioThread, no message reaches the UI.
 */
package com.solvotro.ui;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class UploadPictureThread extends Thread {
    UploadPictureThread(ChatFragment2 chatFragment, File imageFile)
    {
    	this.chatFragment = chatFragment;
      this.imageFile = imageFile;
    }
    
    @SuppressWarnings("synthetic-access")
	public void run()
    {
      try
      {
        Map params = new HashMap();
        // lastPictureName is read when the thread runs, not when it is constructed, so any change
        // made before run is what gets sent.
        params.put("imagename", this.chatFragment.lastPictureName);
        params.put("Method", "UploadCirclePicture");
        params.put("Topic", this.chatFragment.chatTopic);
        params.put("Uid", this.chatFragment.userInfo.getUserId());
        params.put("Figure", this.chatFragment.userInfo.getFigureKey());
        params.put("Name", this.chatFragment.userInfo.getUserName());
        params.put("MIME", "pic/png");
        params.put("imgurl", this.chatFragment.userInfo.getImageName());
        FileFormPart filePart = new FileFormPart(this.imageFile.getName(), this.imageFile, "Content", "application/octet-stream");
        HttpUploader.upload(ServerUrls.bizInterfaceUrl, params, filePart);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      super.run();
    }

	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;

	private final File imageFile;
}
