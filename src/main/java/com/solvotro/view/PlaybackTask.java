/*
 * Background render loop for a KView's surface. While the model runs, it steps the model at a pace
 * set by the game type, rebuilds price levels and redraws a frame, all under a lock on the surface
 * holder. While a refresh is pending, it draws nothing; for the operator role it instead posts the
 * operator message every two seconds. Once the model stops, it draws a final frame, clears the buy
 * and sell index lists, posts message 20 to the UI handler and ends.
 */
package com.solvotro.view;

import android.os.Message;

import com.solvotro.activity.GameActivity;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;

final class PlaybackTask
  implements Runnable
{
  final KView view;

  PlaybackTask(KView paramKView)
  {
    this.view = paramKView;
  }

  public final void run()
  {
    while (this.view.active)
    {
      if (this.view.model.isRunning())
      {
        try
        {
          synchronized (this.view.holder)
          {
            // While refreshPending is set, no step is taken and no frame is drawn; non-operators
            // end the pass at once.
            if (!KView.refreshPending)
            {
              if ((KView.introDone) && (this.view.uiHandler != null))
              {
                Message localMessage2 = this.view.uiHandler.obtainMessage();
                localMessage2.what = 1;
                this.view.uiHandler.sendMessage(localMessage2);
                GameType localGameType = this.view.model.getGameType();
                // These three game types wait GameActivity.klinePeriod milliseconds per step; the
                // others wait splashDelay.
                if ((localGameType == GameType.SPACE) || (localGameType == GameType.REVISE) || (localGameType == GameType.EXER))
                  Thread.sleep(GameActivity.klinePeriod);
                else
                  Thread.sleep(this.view.splashDelay);
                // scroll when the next bar would pass the right edge of the chart
                if ((1 + this.view.model.getBars().size()) * this.view.barWidth + this.view.leftMargin > this.view.chartRight - this.view.leftMargin)
                  this.view.scrollFlag = true;
                // Rechecked after the sleep, so a refresh requested meanwhile stops the model from
                // advancing.
                if (!KView.refreshPending)
                {
                  // With 9 bars of width 10 and a leftMargin of 5, the test above gives 105, past
                  // 95 for a chartRight of 100, so scrollFlag is true; this loop never sets it
                  // back to false.
                  this.view.model.advance(this.view.scrollFlag);
                  this.view.rebuildPriceLevels();
                }
              }
              else
              {
                Thread.sleep(this.view.splashDelay);
              }
              // With no splash delay, the levels are rebuilt on every drawn pass, even before the
              // intro is done.
              if (0L == this.view.splashDelay)
                this.view.rebuildPriceLevels();
              this.view.lockedCanvas = this.view.holder.lockCanvas();
              this.view.drawFrame(this.view.lockedCanvas);
              // lockCanvas returns null when the surface is unavailable, and the unlock is skipped
              // then.
              if (this.view.lockedCanvas != null)
                this.view.holder.unlockCanvasAndPost(this.view.lockedCanvas);
            }
            else if (this.view.model.getRole() == Role.OPERATOR)
            {
              Message localMessage4 = this.view.uiHandler.obtainMessage();
              localMessage4.what = 10;
              localMessage4.obj = this.view.model.getOperatorMessage();
              this.view.uiHandler.sendMessage(localMessage4);
              Thread.sleep(2000L);
            }
            // The continue skips the block below, which runs only once the model has stopped
            // running.
            continue;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          // Interruption ends the loop by clearing active, so the while test fails.
          this.view.active = false;
          continue;
        }
      }
      this.view.lockedCanvas = this.view.holder.lockCanvas();
      this.view.drawFrame(this.view.lockedCanvas);
      if (this.view.lockedCanvas != null)
        this.view.holder.unlockCanvasAndPost(this.view.lockedCanvas);
      // Clearing active lets this block run only once before the thread ends.
      this.view.active = false;
      if ((this.view.buyIndices != null) && (this.view.sellIndices != null))
      {
        this.view.buyIndices.clear();
        this.view.sellIndices.clear();
      }
      Message localMessage3 = this.view.uiHandler.obtainMessage();
      localMessage3.what = 20;
      this.view.uiHandler.sendMessage(localMessage3);
    }
  }
}
