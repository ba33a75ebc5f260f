package com.solvotro.activity;

final class LoginCheckThread extends Thread
{
  final loginActivity activity;

  LoginCheckThread(loginActivity paramloginActivity)
  {
    this.activity = paramloginActivity;
  }

  public final void run()
  {
    // saveStockCodes runs only when no special K-lines are stored yet.
    if (0L == activity.recordStore.countSpecialKlines().longValue())
      loginActivity.saveStockCodes(this.activity, activity.recordStore);
    super.run();
  }
}
