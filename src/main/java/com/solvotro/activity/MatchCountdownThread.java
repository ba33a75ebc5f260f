/*
 * Ticks the activity's countdown once a second after the K-line intro is done, until resultPending
 * is set. Each time the countdown reaches zero, it is reset to 10 and code 111 goes to uiHandler.
 */
package com.solvotro.activity;

import android.os.Message;

import com.solvotro.view.KView;

final class MatchCountdownThread extends Thread
{
  final MatchGameActivity activity;

  MatchCountdownThread(MatchGameActivity paramMatchGameActivity)
  {
    this.activity = paramMatchGameActivity;
  }

  public final void run()
  {
    try
    {
      while (!this.activity.resultPending)
      {
        // Until introDone, the loop repeats with no wait. An interrupt ends the whole loop, since
        // the try encloses it.
        if (KView.introDone){
	        Thread.sleep(1000L);
	        activity.countdown -= 1;
        }
        if (activity.countdown == 0)
        {
          Message localMessage = this.activity.uiHandler.obtainMessage();
          localMessage.what = 111;
          activity.countdown=10;
          this.activity.uiHandler.sendMessage(localMessage);
        }
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    super.run();
  }
}
