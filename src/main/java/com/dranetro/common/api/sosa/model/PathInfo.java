/*
 * Immutable result of NavigationHelper.getPathInfo: the leaving screen's class name as tag and the
 * next module, or null and -1 when no step follows.
 */
package com.dranetro.common.api.sosa.model;

/**
 * PathInfo - where a SOSA step goes: the tag of the screen it leaves and the module it opens.
 */
public class PathInfo {

	private final String tag;
	private final int module;

	public PathInfo(String tag, int module) {
		this.tag = tag;
		this.module = module;
	}

	public String getTag() {
		return tag;
	}

	public int getModule() {
		return module;
	}
}
