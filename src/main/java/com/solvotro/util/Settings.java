/*
 * Constructing it has no effect: the constructor ignores its context.
 */
package com.solvotro.util;

import android.content.Context;

/**
 * Settings object that the log-in screen creates; nothing reads from it.
 */
public final class Settings {

	public Settings(Context context) {
	}
}
