/*
 * Base of every service call: it holds the shared fields, the HTTP target and a caller tag, and
 * turns the shared fields into a JSON object through toJson. Subclasses extend toJson by calling
 * super first and adding their own keys. They override getBody when the body comes from toJson,
 * and createResponse to choose the response type the answer is parsed into.
 */
package com.dranetro.gsimobilewslib.services.requests;

import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserConnectionRequest - one call to the VOS web service: the fields every call carries
 * (app name, session id, site code, user position), the URL and timeouts, and the tag. The tag
 * is caller data, or the JSON body itself when it is JSON text. Subclasses that carry fields of
 * their own send them as the JSON body (toJson).
 */
public class VosUserConnectionRequest implements Serializable {

	private String appName;
	private String sid;
	private String siteCode;
	private GeoCoordinates userLatLng;
	private BaseHttpRequest baseHttpRequest;
	private String debugData;
	/**
	 * Transient, so a request that is serialized and restored loses the tag, and with it any body
	 * getBody would take from it.
	 */
	private transient Object tag;
	private int requestSource;
	private boolean asRegisteredUser;
	private boolean asSystemResource;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setUserLatLng(GeoCoordinates userLatLng) {
		this.userLatLng = userLatLng;
	}

	public void setBaseHttpRequest(BaseHttpRequest baseHttpRequest) {
		this.baseHttpRequest = baseHttpRequest;
	}

	public BaseHttpRequest getBaseHttpRequest() {
		return baseHttpRequest;
	}

	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void setRequestSource(int requestSource) {
		this.requestSource = requestSource;
	}

	public void setAsRegisteredUser(boolean asRegisteredUser) {
		this.asRegisteredUser = asRegisteredUser;
	}

	public void setAsSystemResource(boolean asSystemResource) {
		this.asSystemResource = asSystemResource;
	}

	/**
	 * @return the fields of this request as the service reads them
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// A null value removes the key in org.json, so unset text fields are left out rather
			// than sent as null.
			json.put("AppName", appName);
			json.put("Sid", sid);
			json.put("SiteCode", siteCode);
			if (userLatLng != null) {
				// A NaN or infinite coordinate makes put throw JSONException, which surfaces as an
				// IllegalStateException.
				json.put("UserLat", userLatLng.getLat());
				json.put("UserLng", userLatLng.getLng());
			}
			json.put("RequestSource", requestSource);
			json.put("AsRegisteredUser", asRegisteredUser);
			json.put("AsSystemResource", asSystemResource);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/**
	 * @return the JSON body to send: the tag when it holds JSON text, else none
	 */
	public String getBody() {
		if (tag instanceof String) {
			// Leading and trailing whitespace is trimmed, so a tag of "  [1]  " is sent as "[1]";
			// text starting with anything else, or a tag that is not a String, gives null.
			String text = ((String) tag).trim();
			if (text.startsWith("{") || text.startsWith("[")) return text;
		}
		return null;
	}

	/**
	 * @return an empty response of the type the service answers this request with
	 */
	public ResponseBase createResponse() {
		return new ResponseBase();
	}

	@Override
	public String toString() {
		// Goes through toJson, so a subclass's own fields appear too, as its override adds them.
		return getClass().getSimpleName() + "[" + baseHttpRequest + ", debugData=" + debugData + ", " + toJson() + "]";
	}
}
