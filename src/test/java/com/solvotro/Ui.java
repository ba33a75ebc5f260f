/*
 * Alternates main-looper idles with sleeps, so work that worker threads post to the main thread
 * runs between checks.
 */
package com.solvotro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Waits for what the app's worker threads bring to the screen. */
public final class Ui {

	/** Runs the main looper until what returns non-null (at most 20 s); returns it, or null. */
	public static <T> T await(Supplier<T> what) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = what.get();
			// A supplier means "not yet" by returning null; the first check comes before any
			// sleep.
			if (t != null) {
				return t;
			}
			Thread.sleep(50);
		}
		return null;
	}
}
