/*
 * Splash screen that, on create, may start a ConnectivityChecker, sets up crash reporting and
 * starts a thread on itself. That thread loads the k_line preferences into the static field that
 * GuideStartListener later writes to. It opens the guide on first run and the login screen
 * otherwise, then finishes the splash.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.bugly.crashreport.CrashReport;
import com.solvotro.base.UserInfo;
import com.solvotro.task.ConnectivityChecker;

public class WelcomeActivity extends Activity implements Runnable {

	private UserInfo userSession;
	public static SharedPreferences preferences;

	public static Boolean firstRunFlag = false;
	private Handler handler;;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.start_main);
		userSession = UserInfo.getInstance(this);

		handler = new WelcomeMessageHandler(this);

		// The connectivity check starts only when the stored user id equals the text of
		// getIsInGroup().
		if (userSession.getUserId().equals(
				new StringBuilder(String.valueOf(userSession.getIsInGroup()))
						.toString()))
			new ConnectivityChecker(this, handler).start();

		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

		new Thread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void run() {
		try {

			WelcomeActivity.preferences = getSharedPreferences("k_line",
					Context.MODE_PRIVATE);

			// isfirst defaults to true, so a fresh install sees the guide until GuideStartListener
			// stores false.
			if (WelcomeActivity.preferences.getBoolean("isfirst", true)) {
				Intent intent = new Intent(this, GuideActivity.class);
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(this, loginActivity.class);
				this.startActivity(intent);
			}
			this.finish();
		} catch (Exception e) {
		}
	}
}
