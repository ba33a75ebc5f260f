package com.solvotro.activity;

final class GameScoreUpdater implements Runnable
{
  final GameActivity activity;

  GameScoreUpdater(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }

  /**
   * Pushes the recorder's current amplitude to updateVolumeLevel, then reschedules itself on the handler every 300 ms
   * until it is removed from the handler.
   */
  public final void run()
  {
	double profit=this.activity.soundPlayer.getAmplitude();
    GameActivity.updateVolumeLevel(activity, profit);
    this.activity.uiHandler.postDelayed(activity.scoreUpdater, 300L);
  }
}
