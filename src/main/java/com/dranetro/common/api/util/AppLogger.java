package com.dranetro.common.api.util;

import android.util.Log;

/**
 * AppLogger - the application's log, written to the Android log.
 */
public class AppLogger {

	private static final AppLogger instance = new AppLogger();

	public static AppLogger getInstance() {
		return instance;
	}

	public void info(String tag, String message) {
		Log.i(tag, message);
	}

	public void i(String tag, String message) {
		info(tag, message);
	}

	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	// Whether log-only work (formatting whole models) is worth doing
	public boolean isEnabled() {
		return Log.isLoggable("GMo", Log.DEBUG);
	}
}
