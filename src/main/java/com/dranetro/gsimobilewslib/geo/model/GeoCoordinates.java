/*
 * Keeps two doubles that never change after construction and prints them as one comma-joined text.
 */
package com.dranetro.gsimobilewslib.geo.model;

import java.io.Serializable;

/**
 * GeoCoordinates - a latitude and longitude in degrees.
 */
public class GeoCoordinates implements Serializable {

	private final double lat;
	private final double lng;

	public GeoCoordinates(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	@Override
	public String toString() {
		// Double text uses a dot whatever the locale: 52.5 and 13.4 give "52.5,13.4".
		return lat + "," + lng;
	}
}
