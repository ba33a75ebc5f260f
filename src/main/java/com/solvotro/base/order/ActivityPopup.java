/*
 * Base popup that keeps its Activity, which is still null while BasePopup's constructor runs
 * initSize and initViews.
 */
package com.solvotro.base.order;

import android.app.Activity;

public abstract class ActivityPopup extends BasePopup{
	public ActivityPopup(Activity activity)
	{
		this.activity = activity;
	}
	
	protected Activity activity;
}
