/*
 * Hides the activity's challenge layout each time the dialog it listens to goes away, by any
 * route.
 */
package com.solvotro.activity;

import android.content.DialogInterface;
import android.view.View;

final class CommunityPopupDismissListener implements DialogInterface.OnDismissListener
{
  final ComminityMainActivity activity;

  CommunityPopupDismissListener(ComminityMainActivity paramComminityMainActivity)
  {
    this.activity = paramComminityMainActivity;
  }

  public final void onDismiss(DialogInterface paramDialogInterface)
  {
	  this.activity.challengeLayout.setVisibility(View.GONE);
  }
}
