/*
 * One-shot thread that reloads a KView's bars, draws the chart with markers onto its surface and
 * posts message 1 to the UI handler. If the current index has reached the model's total count and
 * scaleIndex is still 0, it raises scaleIndex, waits a second, logs the value and posts message
 * 20.
 */
package com.solvotro.view;

import android.os.Message;

import com.solvotro.service.Tool;

final class RefreshTask extends Thread
{
  final KView view;

  RefreshTask(KView paramKView)
  {
    this.view = paramKView;
  }

  public final void run()
  {
    this.view.reloadBars();
    this.view.lockedCanvas = this.view.holder.lockCanvas();
    this.view.drawChartWithMarkers(this.view.lockedCanvas);
    if (this.view.lockedCanvas != null)
      this.view.holder.unlockCanvasAndPost(this.view.lockedCanvas);
    Message localMessage = this.view.uiHandler.obtainMessage();
    localMessage.what = 1;
    this.view.uiHandler.sendMessage(localMessage);
    // no bars left to show: report the end once, after a short pause
    if ((this.view.model.getTotalCount() - this.view.model.getCurrentIndex() <= 0) && (this.view.scaleIndex == 0))
      try
      {
        KView localKView = this.view;
        // Raising scaleIndex from 0 to 1 keeps later runs from posting message 20 again.
        localKView.scaleIndex = (1 + localKView.scaleIndex);
        sleep(1000L);
        Tool.SysetmOut("haveShow=" + this.view.scaleIndex);
        Message localMessage2 = this.view.uiHandler.obtainMessage();
        localMessage2.what = 20;
        this.view.uiHandler.sendMessage(localMessage2);
        super.run();
        return;
      }
      catch (InterruptedException localInterruptedException)
      {
        // If interrupted during the wait, message 20 is not sent.
        localInterruptedException.printStackTrace();
      }
    super.run();
  }
}
