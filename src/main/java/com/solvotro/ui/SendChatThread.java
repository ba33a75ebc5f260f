/*
 * Background thread that posts one chat text over HTTP with the fragment's topic name and the
 * session user's details. It sends only while the fragment's MQTT client reports a connection, and
 * otherwise posts a toast to the UI thread. Any exception is printed and swallowed, so a failed
 * send ends the thread quietly.
 */
package com.solvotro.ui;

import android.app.Activity;
import android.widget.Toast;

import com.solvotro.http.HttpUploader;
import com.solvotro.service.Tool;

import java.util.HashMap;

final class SendChatThread extends Thread
{
  final ChatFragment chatFragment;
  private final String message;
  
  SendChatThread(ChatFragment paramChatFragment, String paramString) {
    this.chatFragment = paramChatFragment;
    this.message = paramString;
  }
  
  @Override
  public final void run() {
    try {
      // The Uid, Figure, Name and imgurl fields come from the session at send time. imgurl carries
      // the image name.
      HashMap localHashMap = new HashMap();
      System.out.println("chat" + this.message);
      localHashMap.put("Method", "AdviceRoomPubText");
      Tool.SysetmOut("Topic=" + this.chatFragment.topicName);
      localHashMap.put("Topic", this.chatFragment.topicName);
      localHashMap.put("Uid", this.chatFragment.userInfo.getUserId());
      localHashMap.put("Figure", this.chatFragment.userInfo.getFigureKey());
      localHashMap.put("Name", this.chatFragment.userInfo.getUserName());
      localHashMap.put("MIME", "text/plain");
      localHashMap.put("Content", this.message);
      localHashMap.put("imgurl", this.chatFragment.userInfo.getImageName());
      // The message is sent over HTTP, but only while the MQTT client reports that it is
      // connected; upload's third argument is null.
      if (this.chatFragment.mqttClient.isConnected())
        HttpUploader.upload("http://app3.service.example:9080/bizlayer/bizinterface.php", localHashMap, null);
      else {
        // toasts must be shown from the UI thread
        final Activity activity = this.chatFragment.getActivity();
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(activity, "您的网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
          }
        });
      }
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }

    super.run();
  }
}
