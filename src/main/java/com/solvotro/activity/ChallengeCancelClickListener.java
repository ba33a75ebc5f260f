/*
 * Declines a group challenge on click: it starts a GroupChallengeAccepter for the stored challenge
 * id with 0 as the last argument, then closes the dialog the listener was built with.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.view.View;

import com.solvotro.task.GroupChallengeAccepter;

final class ChallengeCancelClickListener implements View.OnClickListener
{
  final ComminityMainActivity activity;
  private final int challengeId;
  private final Dialog dialog;

  ChallengeCancelClickListener(ComminityMainActivity paramComminityMainActivity, int paramInt, Dialog paramDialog)
  {
    this.activity = paramComminityMainActivity;
    this.challengeId = paramInt;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
      new GroupChallengeAccepter(activity, challengeId, 0).start();
      dialog.dismiss();
  }
}
