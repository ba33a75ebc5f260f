/*
 * Leaves the guide: it records isfirst as false in the preferences WelcomeActivity reads on start,
 * opens the login screen and finishes the guide.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.view.View;

final class GuideStartListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideStartListener(final GuideActivity guideActivity) {
		this.activity = guideActivity;
	}

	@Override
	public final void onClick(View v) {
		// 记录标识
		WelcomeActivity.preferences.edit().putBoolean("isfirst", false)
				.commit();
		Intent intent = new Intent(activity, loginActivity.class);
		activity.startActivity(intent);
		this.activity.finish();
	}
}
