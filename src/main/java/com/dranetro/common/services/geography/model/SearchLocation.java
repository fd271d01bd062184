/*
 * Holds the four text parts of a place, read through getters, and judges whether they are enough
 * to search around.
 */
package com.dranetro.common.services.geography.model;

import java.io.Serializable;

/**
 * SearchLocation - a place to search around: city, county, state and zip.
 */
public class SearchLocation implements Serializable {

	private String city;
	private String county;
	private String state;
	private String zip;

	public String getCity() {
		return city;
	}

	public String getCounty() {
		return county;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	/**
	 * @return true when the place names a state and a zip, city or county in it
	 */
	public boolean isComplete() {
		// Blank means null or only whitespace. Example: state "PA", zip " " and county "Bucks" is
		// complete, while a zip with no state never is.
		return !isBlank(state) && (!isBlank(zip) || !isBlank(city) || !isBlank(county));
	}

	private static boolean isBlank(String value) {
		return value == null || "".equals(value.trim());
	}
}
