/*
 * Waits half a second on a background thread, then sends its string as message 1 to the activity's
 * handler, which loads it as the web fragment's URL. An interrupt only shortens the wait.
 */
package com.solvotro.activity;

import android.os.Message;

final class MimeDelayedSendThread extends Thread
{
  final MimeMainActivity activity;
  private final String message;

  MimeDelayedSendThread(MimeMainActivity paramMimeMainActivity,String message)
  {
    this.activity = paramMimeMainActivity;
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
    localMessage.what = 1;
    localMessage.obj = message;
    activity.handler.sendMessage(localMessage);
    super.run();
  }
}
