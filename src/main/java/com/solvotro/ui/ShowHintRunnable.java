/*
 * Runs 300 ms after a recording press and swaps emojiPanelContainer for moreAppsPanel, unless
 * tooShortShown has been set by a too-short release in the meantime.
 */
package com.solvotro.ui;

import android.view.View;

final class ShowHintRunnable implements Runnable {
    ShowHintRunnable(VoiceRecordTouchListener touchListener)
    {
      this.touchListener = touchListener;
    }
    
    public void run()
    {
      if (!this.touchListener.chatFragment.tooShortShown){
          touchListener.chatFragment.emojiPanelContainer.setVisibility(View.GONE);
          touchListener.chatFragment.moreAppsPanel.setVisibility(View.VISIBLE);        
      }

    }

	final VoiceRecordTouchListener touchListener;
  }
