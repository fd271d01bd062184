/*
 * Adds a "SearchKey" field to the search body; the key is a random UUID, with a "startup-" prefix
 * for searches run at startup.
 */
package com.dranetro.gsimobilewslib.search.requests;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * VosUpdateSearchRequest - a saved search run again for the jobs posted since it last ran,
 * under a key that tells its answers apart.
 */
public class VosUpdateSearchRequest extends VosJobSearchRequest {

	private String searchKey;

	/**
	 * @param startup true for the searches run at startup, whose keys are marked as such
	 */
	public void generateSearchKey(boolean startup) {
		// Each call makes a new key; without any call the key is null and toJson leaves
		// "SearchKey" out.
		searchKey = (startup ? "startup-" : "") + UUID.randomUUID();
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("SearchKey", searchKey);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
