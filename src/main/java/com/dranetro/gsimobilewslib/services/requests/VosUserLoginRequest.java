/*
 * Builds the sign-in body: getLoginBody takes the shared and device fields from toJson and adds
 * the user name, credential, registered flag and the startup diagnostics.
 */
package com.dranetro.gsimobilewslib.services.requests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VosUserLoginRequest - the sign-in call: user name and credential, with the device details and
 * the startup diagnostics (date stamp, RAM).
 */
public class VosUserLoginRequest extends VosUserServiceRequest {

	private String dateStamp;
	private String ram;
	private String credential;
	private String userName;
	private boolean registered;

	public void setDateStamp(String dateStamp) {
		this.dateStamp = dateStamp;
	}

	public String getDateStamp() {
		return dateStamp;
	}

	public void setRAM(String ram) {
		this.ram = ram;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	/**
	 * @return the login JSON, built from the fields as they are now
	 */
	public String getLoginBody() {
		// A fresh object is built on each call, so fields changed after one call show up in the
		// next body; null fields are left out, as org.json drops null values.
		JSONObject json = toJson();
		try {
			json.put("UserName", userName);
			json.put("Credential", credential);
			json.put("Registered", registered);
			json.put("DateStamp", dateStamp);
			json.put("RAM", ram);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}
}
