/*
 * Reads two comma-separated lists from the private "job_preferences" settings. An unset ONET list
 * gives null, while an unset SOC list gives "", so callers must handle the two differently.
 */
package com.dranetro.common.api.prefs;

import android.content.Context;

/**
 * JobPreferences - the occupations the user prefers, kept in the app's stored settings: a
 * comma list of ONET codes and one of SOC groups.
 */
public class JobPreferences {

	public static String getOnetCodeList(Context context) {
		return context.getSharedPreferences("job_preferences", Context.MODE_PRIVATE).getString("onetCodes", null);
	}

	public static String getSocGroupList(Context context) {
		return context.getSharedPreferences("job_preferences", Context.MODE_PRIVATE).getString("socGroups", "");
	}
}
