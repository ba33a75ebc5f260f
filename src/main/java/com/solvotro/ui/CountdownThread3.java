/*
 * Background ticker for the code button: while the fragment's counting flag is true it sleeps a
 * second, decrements countdownSeconds and posts 8 to the fragment's handler, and below zero it
 * posts 9 and clears the flag itself.
 */
package com.solvotro.ui;

import android.os.Message;

final class CountdownThread3 extends Thread
{
  CountdownThread3(RegisterFragment2 paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }

  @Override
  public final void run()
  {
    while (this.fragment.counting.booleanValue())
    {
      Message localMessage = this.fragment.handler.obtainMessage();
      try
      {
        // From 120 the loop posts 121 ticks, the last leaving the count at -1; the next pass posts
        // 9 without sleeping.
        if (this.fragment.countdownSeconds >= 0)
        {
          sleep(1000L);
          this.fragment.countdownSeconds -= 1;
          localMessage.what = 8;
        }
        else
        {
          localMessage.what = 9;
          this.fragment.counting = Boolean.valueOf(false);
        }
        this.fragment.handler.sendMessage(localMessage);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }

  final RegisterFragment2 fragment;
}
