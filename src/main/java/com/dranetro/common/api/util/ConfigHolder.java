/*
 * Answers build-level switches through static methods. ESUI and verbose debugging are fixed off in
 * this build, and Spanish is decided by the device locale. The instance from getConfig holds no
 * state.
 */
package com.dranetro.common.api.util;

import java.util.Locale;

/**
 * ConfigHolder - the build's configuration switches.
 */
public class ConfigHolder {

	private static final ConfigHolder config = new ConfigHolder();

	public static ConfigHolder getConfig() {
		return config;
	}

	// This build is the UI (unemployment insurance) site, not the ESUI one
	public static boolean isESUI() {
		return false;
	}

	// A debug build switch: the job detail's icons also name the service field they show
	public static boolean isDebugVerbose() {
		return false;
	}

	public static boolean isShowDetailsWsDocumentation() { return isDebugVerbose(); }

	// The app shows its Spanish texts
	public static boolean isSpanish() {
		// Compares only the language of the default locale, so es-MX and es-ES both count. It is
		// read on each call, so a locale change shows at the next call.
		return "es".equals(Locale.getDefault().getLanguage());
	}
}
