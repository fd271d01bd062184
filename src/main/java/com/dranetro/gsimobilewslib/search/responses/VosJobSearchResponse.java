/*
 * Turns each element of the "Jobs" array into a VosJobSearchHeader, in array order; getJobs
 * returns the list itself, not a copy.
 */
package com.dranetro.gsimobilewslib.search.responses;

import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobSearchResponse - the jobs a search found: {"Jobs":[...]}.
 */
public class VosJobSearchResponse extends ResponseBase {

	private final List<VosJobSearchHeader> jobs = new ArrayList<VosJobSearchHeader>();

	public List<VosJobSearchHeader> getJobs() {
		return jobs;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("Jobs");
		// A missing array leaves the list empty; an element that is not an object throws
		// JSONException, and the jobs read before it stay in the list.
		for (int i = 0; array != null && i < array.length(); i++) {
			jobs.add(new VosJobSearchHeader(array.getJSONObject(i)));
		}
	}
}
