package com.dranetro.gsimobilewslib.mobile_apply.responses;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobApplicationDetailResponse - how to apply to one job.
 */
public class VosJobApplicationDetailResponse extends ResponseBase {

	private int id;

	public int getId() {
		return id;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		id = json.optInt("Id");
	}
}
