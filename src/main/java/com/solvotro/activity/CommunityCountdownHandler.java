/*
 * Applies countdown messages on the main thread. Code 2 shows the remaining pendingChallenges
 * count in tipView. Code 3 closes the invitation dialog and hides the challenge layout, but only
 * when a dialog exists.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CommunityCountdownHandler extends Handler
{
  final ComminityMainActivity activity;

  CommunityCountdownHandler(ComminityMainActivity paramComminityMainActivity)
  {
    this.activity = paramComminityMainActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
	case 2:
		this.activity.tipView.setText("倒计时:"+this.activity.pendingChallenges);
		break;
	case 3:
	      if (this.activity.invitationDialog!=null)
	      {
	    	  this.activity.invitationDialog.dismiss();
	    	  this.activity.challengeLayout.setVisibility(View.GONE);
	      }
	      break;
    }
    super.handleMessage(paramMessage);
  }
}
