/*
 * Reads a SOSA application answer from JSON into plain fields that callers read after parsing.
 * Missing keys keep defaults: ApplicationId -1, JobId 0, PdfUrl and Applicant null. An absent
 * Items array leaves the list empty. ModelStore treats a null applicant as a failed answer and
 * keeps its state.
 */
package client.mobile.core.docs.sosa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * SosaDetailResponse - a SOSA application as the service answers it: its id (-1 for a new
 * one), job, PDF and applicant; after a save, "Items" lists what it still lacks.
 */
public class SosaDetailResponse extends ResponseBase {

	private final List<String> items = new ArrayList<String>();
	private int applicationId = -1;
	private int jobId;
	private String pdfUrl;
	private JSONObject applicant;

	public List<String> getItems() {
		return items;
	}

	public int getApplicationId() {
		return applicationId;
	}

	public int getJobId() {
		return jobId;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public JSONObject getApplicant() {
		return applicant;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		applicationId = json.optInt("ApplicationId", -1);
		jobId = json.optInt("JobId");
		pdfUrl = json.optString("PdfUrl", null);
		applicant = json.optJSONObject("Applicant");
		JSONArray array = json.optJSONArray("Items");
		// Each Items entry is added as text, in the array's order.
		for (int i = 0; array != null && i < array.length(); i++) items.add(array.getString(i));
	}
}
