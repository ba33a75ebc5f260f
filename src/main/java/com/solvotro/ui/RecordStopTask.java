/*
 * Runnable that stops the fragment's voice recording through ChatFragment.stopVoice when it runs.
 */
package com.solvotro.ui;

final class RecordStopTask implements Runnable {
   RecordStopTask(ChatFragment chatFragment) {
      super();
      this.fragment = chatFragment;
   }

   public final void run() {
      ChatFragment.stopVoice(this.fragment);
   }

   final ChatFragment fragment;
}
