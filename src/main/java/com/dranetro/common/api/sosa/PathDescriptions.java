package com.dranetro.common.api.sosa;

/**
 * PathDescriptions - the names of the SOSA steps (paths), for the log.
 */
public class PathDescriptions {

	public static String describe(int pathId) {
		return "path " + pathId;
	}
}
