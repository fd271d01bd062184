package com.dranetro.common.api.util;

import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.services.geography.model.SearchLocation;
import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;

/**
 * AppState - what the app holds while it runs: the search criteria, the saved search place and
 * position, and the user's current position.
 */
public class AppState {

	private static final AppState instance = new AppState();

	private SearchCriteria searchCriteria;
	private SearchLocation searchLocation;
	private GeoCoordinates latLng;
	private GeoCoordinates currentLocation;

	public static AppState getInstance() {
		return instance;
	}

	public SearchCriteria getSearchCriteria() {
		return searchCriteria;
	}

	public SearchLocation getSearchLocation() {
		return searchLocation;
	}

	/**
	 * @return the position the searches are made around
	 */
	public GeoCoordinates getLatLng() {
		return latLng;
	}

	/**
	 * @return the user's position as last known
	 */
	public GeoCoordinates getCurrentLocation() {
		return currentLocation;
	}
}
