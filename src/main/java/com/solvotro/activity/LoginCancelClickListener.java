/*
 * On click, closes the activity's dialog and then finishes the login activity.
 */
package com.solvotro.activity;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener
{
  final loginActivity activity;

  LoginCancelClickListener(loginActivity paramloginActivity)
  {
    this.activity = paramloginActivity;
  }

  public final void onClick(View paramView)
  {
	activity.dialog.dismiss();
	activity.finish();
  }
}
