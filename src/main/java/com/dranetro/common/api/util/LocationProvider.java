/*
 * Picks the device's most recent cached fix across all enabled providers, without asking for a new
 * one, and returns it as coordinates.
 */
package com.dranetro.common.api.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;

/**
 * LocationProvider - the device's position.
 */
public class LocationProvider {

	/**
	 * @return the newest position the device knows, or 0,0 when it knows none or may not tell
	 */
	public static GeoCoordinates getLastLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the coarse permission is checked. Without it, or without a location service, the
		// result is 0,0 rather than null.
		if (manager == null || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return new GeoCoordinates(0, 0);
		}
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			// The fix with the largest getTime wins whatever its accuracy, e.g. a network fix two
			// minutes newer beats a GPS fix.
			if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
		}
		return best != null ? new GeoCoordinates(best.getLatitude(), best.getLongitude()) : new GeoCoordinates(0, 0);
	}
}
