/*
 * Gives log names for SOSA path ids. Ids 4 to 27 index STEPS counting from 4, a few picker modules
 * have fixed names, and any other id gives "path" plus the number.
 */
package com.dranetro.common.api.sosa;

/**
 * PathDescriptions - the names of the SOSA steps (paths) and of the screens opened over them
 * (modules 50 and on), for the log; the screens take their titles from the texts.
 */
public class PathDescriptions {

	private static final String[] STEPS = {"Your SOSA applications", "Employer", "Languages", "Pay", "Your account", "Certifications",
			"References", "Skills", "Work experience", "Training", "Education", "Summary", "Licenses", "Certificates", "Military service",
			"Notice", "Employment history", "Volunteer work", "Review", "Location", "Application status", "Availability", "Shift", "Start date"};

	public static String describe(int pathId) {
		// E.g. 22 gives STEPS[18], "Review", and 28 falls through to "path 28".
		if (pathId >= 4 && pathId < 4 + STEPS.length) return STEPS[pathId - 4];
		switch (pathId) {
		case 50: return "Choose";
		case 51: return "Information";
		case 60: case 70: return "Written languages";
		case 80: case 90: return "Spoken languages";
		case 100: return "Choose a date";
		default: return "path " + pathId;
		}
	}
}
