/*
 * Sends the app's log lines to the Android log. Every level except debug ends in Log.i. Two
 * switches read the system log-tag settings to decide whether detail logging is worth doing.
 * getInstance, getLogger and get all return the same shared instance.
 */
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

	public static AppLogger getLogger() { return getInstance(); }

	public void info(String tag, String message) {
		Log.i(tag, message);
	}

	public void i(String tag, String message) {
		info(tag, message);
	}

	public void notice(String tag, String message) { info(tag, message); }

	// Whether the screens log the details of what they show (setprop log.tag.AppLogger DEBUG)
	public boolean isShowDetails() {
		return Log.isLoggable("AppLogger", Log.DEBUG);
	}

	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	// Whether log-only work (formatting whole models) is worth doing
	public boolean isEnabled() {
		// Reads a different tag from isShowDetails, so the two switches are set apart: setprop
		// log.tag.GMo DEBUG turns this one on.
		return Log.isLoggable("GMo", Log.DEBUG);
	}

	public static AppLogger get() { return getInstance(); }

	/**
	 * verbose, trace and log all write at info level rather than through Log.v, so their lines
	 * show wherever info lines do.
	 */
	public void verbose(String tag, String message) { info(tag, message); }
	public void trace(String tag, String message) { info(tag, message); }
	public void log(String tag, String message) { info(tag, message); }

	// Debug diagnostics (web contents debugging, page click logging) are on when the log tag
	// "AppLogger" is set to DEBUG (adb shell setprop log.tag.AppLogger DEBUG)
	public boolean isDebugEnabled() { return isShowDetails(); }
}
