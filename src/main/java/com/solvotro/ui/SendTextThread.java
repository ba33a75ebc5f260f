/*
 * Posts a text chat message from a worker thread to the same endpoint, with method ChatRoomPubText
 * and the text as the Content parameter. It sends only when mqttClient reports a connection;
 * otherwise it shows a network toast on the UI thread. Exceptions are printed and dropped, so the
 * caller gets no failure signal.
 */
package com.solvotro.ui;

import android.widget.Toast;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.HttpUploader;
import com.solvotro.service.Tool;

import java.util.HashMap;
import java.util.Map;

final class SendTextThread extends Thread {

	SendTextThread(ChatFragment2 chatFragment, String content)
    {
    	this.chatFragment = chatFragment;
      this.content = content;
    }
    
    @SuppressWarnings("synthetic-access")
	public void run()
    {
      try
      {
        Map params = new HashMap();
        params.put("Method", "ChatRoomPubText");
        Tool.SysetmOut("Topic=" + this.chatFragment.chatTopic);
        params.put("Topic", this.chatFragment.chatTopic);
        params.put("Uid", this.chatFragment.userInfo.getUserId());
        params.put("Figure", this.chatFragment.userInfo.getFigureKey());
        params.put("Name", this.chatFragment.userInfo.getUserName());
        params.put("MIME", "text/plain");
        // Unlike the audio and picture uploads, the content travels as a plain parameter and no
        // file part is passed.
        params.put("Content", this.content);
        params.put("imgurl", this.chatFragment.userInfo.getImageName());
        // When disconnected, the Toast is posted to the UI thread, since this worker thread has no Looper.
        if (this.chatFragment.mqttClient.isConnected())
          HttpUploader.upload(ServerUrls.bizInterfaceUrl, params, null);
        else
          chatFragment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
              Toast.makeText(chatFragment.getActivity(), "您的网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
            }
          });
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      super.run();
    }

	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;

	private final String content;
}
