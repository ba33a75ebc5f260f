package com.solvotro.ui;

import android.view.View;

/**
 * Clears the too-short hint and the bottom bar, and resets tooShortShown so ShowHintRunnable
 * works again on the next press.
 */
final class RecordHintResetRunnable implements Runnable {
    RecordHintResetRunnable(VoiceRecordTouchListener touchListener)
    {
      this.touchListener = touchListener;
    }
    
    public void run()
    {
      this.touchListener.chatFragment.keyboardHintPanel.setVisibility(View.GONE);
      this.touchListener.chatFragment.bottomBar.setVisibility(View.GONE);
      this.touchListener.chatFragment.tooShortShown = false;
    }

	final VoiceRecordTouchListener touchListener;
  }
