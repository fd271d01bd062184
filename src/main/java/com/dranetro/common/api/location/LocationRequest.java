/*
 * Holds the location type that LocationLookup sends as "Type" in its request body; the filter text
 * reaches the lookup as a method argument instead.
 */
package com.dranetro.common.api.location;

/**
 * LocationRequest - what a location lookup asks for: the location type (10 admin areas,
 * 20 cities); the lookup is given its filter text.
 */
public class LocationRequest {

	private final int inputType;

	public LocationRequest(String filter, boolean exact, int inputType, int optionId) {
		this.inputType = inputType;
	}

	public int getInputType() {
		return inputType;
	}
}
