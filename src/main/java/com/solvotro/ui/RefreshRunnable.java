package com.solvotro.ui;

/**
 * Reads the recorder amplitude, passes it to updateVolumeImage, then schedules hideTipTask 300 ms later.
 */
final class RefreshRunnable implements Runnable {
    RefreshRunnable(ChatFragment2 chatFragment)
    {
    	this.chatFragment = chatFragment;
    }
    
    public void run()
    {
      double d = this.chatFragment.soundPlayer.getAmplitude();
      ChatFragment2.updateVolumeImage(this.chatFragment, d);
      this.chatFragment.mainHandler.postDelayed(this.chatFragment.hideTipTask, 300L);
    }

	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;
  }
