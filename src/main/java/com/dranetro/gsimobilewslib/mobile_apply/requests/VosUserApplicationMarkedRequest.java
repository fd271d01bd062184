/*
 * Adds the job's Id and where the application came from to the parent's JSON object, and sends
 * that object as the body.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VosUserApplicationMarkedRequest - records that the user applied to one job.
 */
public class VosUserApplicationMarkedRequest extends VosUserConnectionRequest {

	private int id;
	private String source;

	public void setId(int id) {
		this.id = id;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("Id", id);
			// A source never set is null, and put then leaves the Source key out.
			json.put("Source", source);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}
}
