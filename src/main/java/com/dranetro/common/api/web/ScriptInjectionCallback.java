/*
 * Base class a screen extends to serve the bridge. It supplies the page's script and style and
 * receives the bridge's events, which default to doing nothing. ScriptInjector's Bridge calls the
 * getters on the page's thread and the on... methods on the UI thread.
 */
package com.dranetro.common.api.web;

import com.dranetro.common.api.util.AppLogger;

/**
 * ScriptInjectionCallback - the screen's end of the page bridge (GSI_JS_BRIDGE): what the page
 * asks the screen for, and what it reports. A report does nothing unless the screen overrides it.
 */
public class ScriptInjectionCallback {

	public String getScript() {
		// null means the screen has no script; the page gets null.
		return null;
	}

	public String getStyle() {
		return null;
	}

	// The page script ran to its end (GSI_JS_BRIDGE.isAdded())
	public void onScriptInjected() {
	}

	// Right after onScriptInjected: the page is loaded with its title and style
	public void onLoadComplete() {
	}

	// The page took the style (GSI_JS_BRIDGE.getStyle())
	public void onStyleLoaded() {
	}

	// The bridge was not added: the view runs no page script
	public void onInjectionFailed() {
	}

	// A message from the page (GSI_JS_BRIDGE.receiveMessage(code, message))
	public void onMessage(int code, String message) {
	}

	public void logCall(String method) {
		// Logs at debug level, so the line appears only where the log lets Log.d through.
		AppLogger.getInstance().debug("SIC", "bridge --- " + method);
	}

	public void logCallback(String method) { logCall(method); }
}
