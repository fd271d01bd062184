package com.dranetro.common.api.location;

/**
 * LocationRequest - what a location lookup asks for: the filter text, the location type
 * (10 admin areas, 20 cities) and the option it fills.
 */
public class LocationRequest {

	private final String filter;
	private final boolean exact;
	private final int inputType;
	private final int optionId;

	public LocationRequest(String filter, boolean exact, int inputType, int optionId) {
		this.filter = filter;
		this.exact = exact;
		this.inputType = inputType;
		this.optionId = optionId;
	}

	public int getInputType() {
		return inputType;
	}
}
