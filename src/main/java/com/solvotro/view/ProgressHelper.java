/*
 * Puts a ProgressBar centred over an activity's content area and switches it between visible and
 * gone. show(Activity) or init must run first to create and attach the bar, since progressBar is
 * null until then. After that, show() and unhide() or dismiss() and hide() only change its
 * visibility, each doing nothing if the bar is already in the wanted state.
 */
package com.solvotro.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ProgressHelper
{
  /**
   * Shared instance made lazily by getInstance without locking; create() returns separate ones.
   */
  public static ProgressHelper instance = null;
  private ProgressBar progressBar;

  public static ProgressHelper getInstance()
  {
    if (instance == null)
      instance = new ProgressHelper();
    return instance;
  }

  /**
   * A helper of its own, for a screen that shows one bar at a time.
   */
  public static ProgressHelper create()
  {
    return new ProgressHelper();
  }

  /**
   * Adds the bar to the activity; show() and dismiss() then show and hide it.
   */
  public final void init(Activity paramActivity)
  {
    show(paramActivity);
  }

  public final void show()
  {
    unhide();
  }

  public final void dismiss()
  {
    hide();
  }

  public final ProgressBar show(Activity paramActivity)
  {
    // 16908290 is android.R.id.content, -2 is WRAP_CONTENT and gravity 17 is CENTER. Each call
    // adds a new bar and moves the reference to it, so earlier bars stay in the layout.
    FrameLayout localFrameLayout = (FrameLayout)paramActivity.findViewById(16908290);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-2, -2);
    localLayoutParams.gravity = 17;
    this.progressBar = new ProgressBar(paramActivity);
    this.progressBar.setVisibility(View.VISIBLE);
    this.progressBar.setLayoutParams(localLayoutParams);
    this.progressBar.setEnabled(true);
    localFrameLayout.addView(this.progressBar);
    return this.progressBar;
  }

  public final void unhide()
  {
    if (this.progressBar.getVisibility() == 8)
      this.progressBar.setVisibility(View.VISIBLE);
  }

  public final void hide()
  {
    if (this.progressBar.getVisibility() == 0)
      this.progressBar.setVisibility(View.GONE);
  }
}
