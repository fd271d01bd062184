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

	public void debug(String tag, String message) { info(tag, message); }
	public void verbose(String tag, String message) { info(tag, message); }
	public void trace(String tag, String message) { info(tag, message); }
	public void log(String tag, String message) { info(tag, message); }

	// Debug diagnostics (web contents debugging, page click logging) are on when the log tag
	// "AppLogger" is set to DEBUG (adb shell setprop log.tag.AppLogger DEBUG)
	public boolean isDebugEnabled() {
		return Log.isLoggable("AppLogger", Log.DEBUG);
	}
}
