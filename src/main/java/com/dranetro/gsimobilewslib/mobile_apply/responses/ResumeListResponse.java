/*
 * Reads the user's resume list from a service answer into ResumeItem objects, one per element of
 * the "Resumes" array and in its order; getResumes hands out that same list, filled once parse has
 * run.
 */
package com.dranetro.gsimobilewslib.mobile_apply.responses;

import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * ResumeListResponse - the user's resumes: {"Resumes":[{"Id":..,"Name":..}]}.
 */
public class ResumeListResponse extends ResponseBase {

	private final List<ResumeItem> resumes = new ArrayList<ResumeItem>();

	public List<ResumeItem> getResumes() {
		return resumes;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		// An absent "Resumes" key gives a null array, which the loop's guard turns into an empty
		// list.
		JSONArray array = json.optJSONArray("Resumes");
		for (int i = 0; array != null && i < array.length(); i++) {
			ResumeItem item = new ResumeItem();
			// A missing or non-numeric "Id", or a missing "Name", throws JSONException; the items
			// read before it stay in the list.
			item.setId(array.getJSONObject(i).getInt("Id"));
			item.setName(array.getJSONObject(i).getString("Name"));
			resumes.add(item);
		}
	}
}
