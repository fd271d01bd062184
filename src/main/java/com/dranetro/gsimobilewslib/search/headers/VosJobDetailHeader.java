package com.dranetro.gsimobilewslib.search.headers;

import org.json.JSONObject;

/**
 * VosJobDetailHeader - one job with its detail, as the detail screens show it.
 */
public class VosJobDetailHeader extends VosJobSearchHeader {

	public VosJobDetailHeader(JSONObject json) {
		super(json);
	}
}
