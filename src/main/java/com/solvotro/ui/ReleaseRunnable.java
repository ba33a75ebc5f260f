/*
 * Stops voice recording on the given chat screen when run, through ChatFragment2.stopRecording.
 */
package com.solvotro.ui;

final class ReleaseRunnable implements Runnable {
    ReleaseRunnable(ChatFragment2 chatFragment)
    {
      this.chatFragment = chatFragment;
    }
    
    public void run()
    {
      ChatFragment2.stopRecording(this.chatFragment);
    }

	final ChatFragment2 chatFragment;
  }
