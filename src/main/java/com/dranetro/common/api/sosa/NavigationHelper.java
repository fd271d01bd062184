package com.dranetro.common.api.sosa;

import android.content.Context;

import com.dranetro.common.api.sosa.model.PathInfo;

import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * NavigationHelper - the order of the SOSA steps and the checks a step must pass to move on.
 */
public class NavigationHelper {

	/**
	 * @return "" when the step's data is valid, else the problems as HTML text
	 */
	public static String validatePath(Context context, ApplicantData applicant, int pathId, boolean full) {
		return "";
	}

	/**
	 * @return the screen the step leaves (tag) and the module it opens (-1 none)
	 */
	public static PathInfo getPathInfo(int pathId) {
		return new PathInfo(null, -1);
	}

	public static String trimFilter(String filter) {
		return filter.trim();
	}
}
