/*
 * On click, simply finishes the reel result activity and returns to the screen below it.
 */
package com.solvotro.activity;

import android.view.View;

final class ReelFinishClickListener implements View.OnClickListener
{
  final ReelResultActivity activity;

  ReelFinishClickListener(ReelResultActivity paramReelResultActivity)
  {
    this.activity = paramReelResultActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
