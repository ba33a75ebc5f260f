/*
 * On click, only closes the activity's exit dialog, leaving the match running.
 */
package com.solvotro.activity;

import android.view.View;

final class MatchDialogDismissClickListener implements View.OnClickListener
{
  final MatchGameActivity activity;

  MatchDialogDismissClickListener(MatchGameActivity paramMatchGameActivity)
  {
    this.activity = paramMatchGameActivity;
  }

  public final void onClick(View paramView)
  {
	activity.exitDialog.dismiss();
  }
}
