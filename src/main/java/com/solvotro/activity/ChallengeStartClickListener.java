/*
 * Accepts a group challenge on click, but only within ten seconds of the activity's
 * challengeStartTime. Later clicks show a toast saying the challenge is invalid, and the dialog
 * closes either way.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.solvotro.task.GroupChallengeAccepter;

final class ChallengeStartClickListener implements View.OnClickListener
{
  final ComminityMainActivity activity;
  private final int challengeId;
  private final Dialog dialog;

  ChallengeStartClickListener(ComminityMainActivity paramComminityMainActivity, int paramInt, Dialog paramDialog)
  {
    this.activity = paramComminityMainActivity;
    this.challengeId = paramInt;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
	  activity.lastEventTime=System.currentTimeMillis();
	  // For example, a click 9,000 ms after the start sends the acceptance with 1. A click at
	  // 10,001 ms only shows the toast.
	  if(activity.lastEventTime-activity.challengeStartTime<=10*1000)
		  new GroupChallengeAccepter(activity, challengeId, 1).start();
      else
    	  Toast.makeText(activity, "本场挑战赛无效，请重新发起挑战！", Toast.LENGTH_SHORT).show();
      dialog.dismiss();
  }
}
