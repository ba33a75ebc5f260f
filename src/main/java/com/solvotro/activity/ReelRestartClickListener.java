/*
 * On click, leaves the reel result screen through finishWithType with a fixed tag, where
 * ReelFinishClickListener calls finish directly.
 */
package com.solvotro.activity;

import android.view.View;

final class ReelRestartClickListener implements View.OnClickListener
{
  final ReelResultActivity activity;

  ReelRestartClickListener(ReelResultActivity paramReelResultActivity)
  {
    this.activity = paramReelResultActivity;
  }

  public final void onClick(View paramView)
  {
    // Returns the tag "re_startview" to the game screen.
    ReelResultActivity.finishWithType(this.activity, "re_startview");
  }
}
