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
    // Passes the tag "re_startview" to access$1500.
    ReelResultActivity.access$1500(this.activity, "re_startview");
  }
}
