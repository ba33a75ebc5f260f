/*
 * Counts the activity's pendingChallenges down once a second on a background thread and posts each
 * step to gameHandler. It stops once gameStarted is set or the count goes negative.
 */
package com.solvotro.activity;

import android.os.Message;

final class CommunityCountdownThread extends Thread
{
  final ComminityMainActivity activity;

  CommunityCountdownThread(ComminityMainActivity paramComminityMainActivity)
  {
    this.activity=paramComminityMainActivity;
  }

  public final void run()
  {
    while (((this.activity.pendingChallenges >= 0)) && (!this.activity.gameStarted))
    {
      try
      {
        Thread.sleep(1000L);
      	this.activity.pendingChallenges -= 1;
        Message localMessage = this.activity.gameHandler.obtainMessage();
        // For example, from 1 the thread sends code 2 with the count at 0, then code 3 with the
        // count at -1, and then the loop ends.
        if(this.activity.pendingChallenges>=0){
            localMessage.what = 2;//更新界面倒计时
        }else{
        	localMessage.what = 3;//倒计时结束
        }
        this.activity.gameHandler.sendMessage(localMessage);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    super.run();
  }
}
