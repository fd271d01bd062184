/*
 * Adds the client version, device type, language and device id to every call that extends it, by
 * putting them into the object super.toJson builds.
 */
package com.dranetro.gsimobilewslib.services.requests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VosUserServiceRequest - a call that also tells the service about the device and app.
 */
public class VosUserServiceRequest extends VosUserConnectionRequest {

	private String clientVersion;
	private String deviceType;
	private String language;
	private String deviceId;

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public JSONObject toJson() {
		// Calling super first keeps the shared fields; the keys added here differ from those, so
		// nothing is overwritten, and null values are left out.
		JSONObject json = super.toJson();
		try {
			json.put("ClientVersion", clientVersion);
			json.put("DeviceType", deviceType);
			json.put("Language", language);
			json.put("DeviceId", deviceId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
