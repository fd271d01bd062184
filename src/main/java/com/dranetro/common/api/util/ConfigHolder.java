package com.dranetro.common.api.util;

import java.util.Locale;

/**
 * ConfigHolder - the build's configuration switches.
 */
public class ConfigHolder {

	// This build is the UI (unemployment insurance) site, not the ESUI one
	public static boolean isESUI() {
		return false;
	}

	// The app shows its Spanish texts
	public static boolean isSpanish() {
		return "es".equals(Locale.getDefault().getLanguage());
	}
}
