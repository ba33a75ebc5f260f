/*
 * Updates the chat fragment's signal icon from the voice player's current amplitude, then posts
 * the fragment's playRunnable on uiHandler again after 300 ms.
 */
package com.solvotro.ui;

final class RefreshRunnable2
  implements Runnable
{
  final ChatFragment fragment;

  RefreshRunnable2(ChatFragment paramChatFragment)
  {
    this.fragment = paramChatFragment;
  }

  @Override
  public final void run()
  {
    ChatFragment.updateSignalIcon(this.fragment, this.fragment.voicePlayer.getAmplitude());
    this.fragment.uiHandler.postDelayed(this.fragment.playRunnable, 300L);
  }
}
