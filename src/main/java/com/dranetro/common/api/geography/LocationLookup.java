package com.dranetro.common.api.geography;

import android.content.Context;

import com.dranetro.common.api.location.LocationRequest;
import com.dranetro.common.services.geography.model.LocationResult;

import lib.mobile.core.sosa.LocationOption;

/**
 * LocationLookup - finds the places a SOSA location field can take. It blocks: call it off the
 * UI thread.
 */
public class LocationLookup {

	private final Context context;
	private final LocationRequest request;

	public LocationLookup(Context context, LocationRequest request) {
		this.context = context;
		this.request = request;
	}

	public LocationResult lookupLocations(boolean online, String filter) {
		return new LocationResult();
	}

	public LocationOption findAdminArea(boolean online, String englishCountryName, String countryCode) {
		return null;
	}

	public LocationOption findCity(boolean online, String city) {
		return null;
	}
}
