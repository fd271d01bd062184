/*
 * Holds the options one location lookup found, in a list that callers fill and read through
 * getOptions. The list itself is returned, not a copy, and toString shows only the count, such as
 * LocationResult[3].
 */
package com.dranetro.common.services.geography.model;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.sosa.LocationOption;

/**
 * LocationResult - the places a location lookup found.
 */
public class LocationResult {

	private final List<LocationOption> options = new ArrayList<LocationOption>();

	public List<LocationOption> getOptions() {
		return options;
	}

	@Override
	public String toString() {
		return "LocationResult[" + options.size() + "]";
	}
}
