/*
 * Parses the file name and base64 data the service sends. The URI of the saved copy is not in the
 * JSON; it is set afterwards with setFileUri.
 */
package com.dranetro.gsimobilewslib.mobile_apply.responses;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * ResumeDocumentResponse - a resume's document: {"FileName":..,"FileData":base64}, and where it
 * was saved on the device.
 */
public class ResumeDocumentResponse extends ResponseBase {

	private String fileName;
	private byte[] fileData;
	private String fileUri;

	public String getFileName() {
		return fileName;
	}

	public byte[] getFileData() {
		return fileData;
	}

	public String getFileUri() {
		return fileUri;
	}

	public void setFileUri(String fileUri) {
		this.fileUri = fileUri;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		fileName = json.getString("FileName");
		// Base64.DEFAULT accepts line breaks in the text; malformed base64 makes decode throw
		// IllegalArgumentException rather than JSONException.
		fileData = Base64.decode(json.getString("FileData"), Base64.DEFAULT);
	}

	@Override
	public String toString() {
		// Before setFileUri is called, it prints, for example, "cv.pdf -> null".
		return super.toString() + " " + fileName + " -> " + fileUri;
	}
}
