/*
 * Runs under Robolectric as a single test. It starts GameServer, resolves the launcher activity of
 * the app's own package, then loops: build the activity, wait for the next start intent, dump the
 * view tree. The loop ends when an activity starts nothing within the wait.
 */
package com.solvotro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotro.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (not a *Test, so `mvn test` skips it): with the server's stand-in running,
 * launches the manifest's MAIN/LAUNCHER activity, follows the activities it starts and prints each
 * screen: the activity, then each view with its id and text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

	@Test
	public void start() throws Exception {
		GameServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The first activity that answers MAIN with LAUNCHER is taken; if none does, get(0)
		// throws.
		intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
		while (intent != null) {
			// setup drives the activity through create, start and resume, so its views exist
			// before the dump.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// let it route: its worker threads may start the next screen
			intent = null;
			// Up to 50 rounds of 100 ms, 5 s in all. Each round runs the main looper's queued work
			// and checks for a started activity. Finding one ends the wait early; finding none
			// ends the outer loop.
			for (int i = 0; i < 50 && intent == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				intent = shadowOf(activity).getNextStartedActivity();
			}
			StringBuilder sb = new StringBuilder("== screen of " + activity.getClass().getName() + "\n");
			// Dumped after the wait, so the tree shows what loaded during it.
			dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), 0, sb);
			System.out.print(sb);
		}
	}

	private static void dump(View v, int depth, StringBuilder sb) {
		// INVISIBLE and GONE views are skipped along with their whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				// Ids made at runtime have no entry name and make getResourceEntryName throw, so
				// the number is printed instead.
				sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				sb.append(" #").append(v.getId());
			}
		}
		if (v instanceof TextView) {
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		}
		sb.append('\n');
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), depth + 1, sb);
			}
		}
	}
}
