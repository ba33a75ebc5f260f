/*
 * Waits half a second on a background thread, then gives its string to the login handler as
 * message 11, which loads it as the agreement page URL. An interrupt only cuts the wait short.
 */
package com.solvotro.activity;

import android.os.Message;

final class LoginDelayedSendThread extends Thread
{
  final loginActivity activity;
  private final String message;

  LoginDelayedSendThread(loginActivity paramloginActivity,String message)
  {
    this.activity = paramloginActivity;
    this.message=message;
  }

  public final void run()
  {
    try
    {
      Thread.sleep(500L);
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    Message localMessage = activity.handler.obtainMessage();
    localMessage.what = 11;
    localMessage.obj = message;
    activity.handler.sendMessage(localMessage);
    super.run();
  }
}
