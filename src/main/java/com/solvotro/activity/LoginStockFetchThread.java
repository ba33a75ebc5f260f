/*
 * Fetches the server configuration XML on a background thread, records a newer stock update time,
 * and sends one message to the login handler. The message starts as code 4, which shows a message
 * dialog. It becomes code 5 only when parsing gave a map whose serverstatus is not 2.
 */
package com.solvotro.activity;

import android.os.Message;

import com.solvotro.config.ServerUrls;
import com.solvotro.parser.ServerConfigParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class LoginStockFetchThread extends Thread
{
  final loginActivity activity;

  LoginStockFetchThread(loginActivity paramloginActivity)
  {
    this.activity = paramloginActivity;
  }

  public final void run()
  {
    Message localMessage = activity.handler.obtainMessage();
    localMessage.what = 4;
    try
    {
      URL localURL = new URL(ServerUrls.versionXmlUrl);
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      localHttpURLConnection.setRequestMethod("GET");
      // A non-200 reply keeps code 4 with a network failure text. A null stream sends code 4 with
      // no text.
      if (200 == localHttpURLConnection.getResponseCode())
      {
        activity.rawStream= localHttpURLConnection.getInputStream();
        if (activity.rawStream != null)
        {
          new ServerConfigParser();
          try
          {
        	activity.dataMap = ServerConfigParser.parse(activity.rawStream);
            // The stored time is replaced when it is empty, zero or smaller than the server's. For
            // example, a stored 20 gives way to 25 but is kept against 15. A non-numeric value
            // throws, is caught below, and leaves dataMap as parsed.
            if(("".equals(activity.manager.getStockUpdateTime()))||Long.parseLong(activity.manager.getStockUpdateTime())==0||Long.parseLong(activity.manager.getStockUpdateTime())<Long.parseLong((String)activity.dataMap.get("stockupdatetime"))){
              activity.manager.setStockUpdateTime((String)activity.dataMap.get("stockupdatetime"));
              activity.manager.save();
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          // Status 2 keeps code 4 and sends the server notice as its text.
          if((activity.dataMap!=null)&&("2".equals(activity.dataMap.get("serverstatus")))){
        	  localMessage.obj=activity.dataMap.get("servernotice");
          }else if(activity.dataMap!=null){
        	  localMessage.what = 5;
          }
        }
      }
      else
      {
        localMessage.obj = "用户登陆失败，网络异常";
      }
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
      localMessage.obj = "用户登陆失败，网络异常";
    }
    catch (ProtocolException localProtocolException)
    {
      localProtocolException.printStackTrace();
      localMessage.obj = "用户登陆失败，网络异常";
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      localMessage.obj = "用户登陆失败，网络异常";
    }
    activity.handler.sendMessage(localMessage);
  }
}
