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
    // access$1600 runs only when the stored timestamp is 0.
    if (0L == activity.recordStore.countSpecialKlines().longValue())
      loginActivity.saveStockCodes(this.activity, activity.recordStore);
    super.run();
  }
}
