/*
 * Queries the service for places. lookupLocations posts a JSON body {"Type": input type, "Filter":
 * text} through the geo-or-salary input request. It turns each entry of the answer's "Places"
 * array into a LocationOption of its Id and Value. findAdminArea takes the first place found for
 * an empty filter. findCity takes the place whose name equals the city, ignoring case. Offline,
 * every call returns an empty result without contacting the service, and the network work happens
 * on the calling thread.
 */
package com.dranetro.common.api.geography;

import android.content.Context;

import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.location.LocationRequest;
import com.dranetro.common.services.geography.model.LocationResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;
import lib.mobile.core.sosa.LocationOption;
import ws.client.core.api.ServiceConnection;

/**
 * LocationLookup - finds the places of the request's type (10 admin areas, 20 cities) at the
 * service's geo input; offline it finds none, as the device keeps no places. It blocks: call it
 * off the UI thread.
 */
public class LocationLookup {

	private final Context context;
	private final LocationRequest request;

	public LocationLookup(Context context, LocationRequest request) {
		this.context = context;
		this.request = request;
	}

	/**
	 * @return the places whose names start with the filter
	 */
	public LocationResult lookupLocations(boolean online, String filter) {
		LocationResult result = new LocationResult();
		if (!online) return result;
		String body;
		try {
			body = new JSONObject().put("Type", request.getInputType()).put("Filter", filter).toString();
		} catch (JSONException e) {
			// put declares the checked JSONException; it is rethrown unchecked so callers need no
			// throws clause.
			throw new IllegalStateException(e);
		}
		JSONObject answer = ServiceConnection.send(VosRequestFactory.getGeoOrSalaryInputRequest(context, body, 1), new ResponseBase()).getJson();
		// An answer with no JSON or no Places array gives an empty result. A place lacking Id or
		// Value gets "" for it from optString.
		JSONArray places = answer != null ? answer.optJSONArray("Places") : null;
		for (int i = 0; places != null && i < places.length(); i++) {
			result.getOptions().add(new LocationOption(places.optJSONObject(i).optString("Id"), places.optJSONObject(i).optString("Value")));
		}
		return result;
	}

	/**
	 * @return the admin area the service lists first for the country, the site's own; null for none
	 */
	public LocationOption findAdminArea(boolean online, String englishCountryName, String countryCode) {
		List<LocationOption> areas = lookupLocations(online, "").getOptions();
		return areas.isEmpty() ? null : areas.get(0);
	}

	/**
	 * @return the city of the name, null when the service knows none
	 */
	public LocationOption findCity(boolean online, String city) {
		for (LocationOption option : lookupLocations(online, city).getOptions()) {
			// The filter may return several names starting with the city, and only an exact match
			// counts, e.g. "Spring" picks "spring" over "Springfield".
			if (option.getValue().equalsIgnoreCase(city)) return option;
		}
		return null;
	}
}
