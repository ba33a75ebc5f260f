/*
 * On the main thread, loads message 1's string as the URL of the activity's K-line fragment, which
 * the cast requires to be a WebFragment. Every other code is ignored.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

import com.solvotro.ui.WebFragment;

final class StockMessageHandler extends Handler
{
  final StockMainActivity activity;

  StockMessageHandler(StockMainActivity paramStockMainActivity)
  {
    this.activity = paramStockMainActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      String str = (String)paramMessage.obj;
      ((WebFragment)this.activity.klineFragment).setUrl(str);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
