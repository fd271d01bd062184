/*
 * Builds a log label from a module number, e.g. 12 gives "module 12".
 */
package com.dranetro.common.api.apply;

/**
 * ModuleNames - the names of the apply modules, for the log.
 */
public class ModuleNames {

	public static String describe(int module) {
		return "module " + module;
	}
}
