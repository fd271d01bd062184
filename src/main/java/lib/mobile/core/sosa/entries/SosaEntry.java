/*
 * Holds the SOSA application being edited, and getPath builds the JSON object a save sends from
 * its ids and the applicant's fields.
 */
package lib.mobile.core.sosa.entries;

import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * SosaEntry - the SOSA application being edited: its id (-1 until a save keeps it), the job it
 * is for, its PDF and its applicant. Its path is the application as a save sends it.
 */
public class SosaEntry {

	private final ApplicantData applicant;
	/**
	 * Kept as text but must always be a whole number, because getPath parses it; a non-numeric id
	 * throws NumberFormatException there.
	 */
	private String applicationId = "-1";
	/**
	 * 0 until setJobId is called.
	 */
	private int jobId;
	private String pdfUrl;

	public SosaEntry(ApplicantData applicant) {
		this.applicant = applicant;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public JSONObject getPath() {
		try {
			// For a new entry this gives {"ApplicationId":-1,"JobId":0,"Applicant":{...}}.
			return new JSONObject().put("ApplicationId", Integer.parseInt(applicationId)).put("JobId", jobId).put("Applicant", applicant.toJson());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
