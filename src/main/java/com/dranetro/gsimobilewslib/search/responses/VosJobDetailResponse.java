/*
 * Wraps the "Job" object of a detail answer in a VosJobDetailHeader; when the key is absent
 * getDetail returns null, so callers must check it.
 */
package com.dranetro.gsimobilewslib.search.responses;

import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobDetailResponse - one job's detail: {"Job":{...}}.
 */
public class VosJobDetailResponse extends ResponseBase {

	private VosJobDetailHeader detail;

	public VosJobDetailHeader getDetail() {
		return detail;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		// A "Job" value that is not an object makes getJSONObject throw JSONException.
		if (json.has("Job")) detail = new VosJobDetailHeader(json.getJSONObject("Job"));
	}
}
