/*
 * A single process-wide instance holding the SOSA editing state the screens share. That state is
 * one applicant and the entry built around it, the history with its template options, and the last
 * location lookup's places. Pickers write into the applicant by input type, which
 * LocationOption.getTypeName turns into a field name. storeSosaDetail loads an application from
 * the service into the existing objects. storeSosaResult then records the id and PDF that a save
 * returns.
 */
package com.dranetro.common.api.sosa;

import com.dranetro.common.services.geography.model.LocationResult;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import client.mobile.core.docs.sosa.SosaDetailResponse;
import lib.mobile.core.sosa.LocationOption;
import lib.mobile.core.sosa.entries.HistoryResult;
import lib.mobile.core.sosa.entries.SosaEntry;
import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * ModelStore - the SOSA application being edited (its entry and applicant, whose fields the
 * pickers fill by input type), the user's SOSA history with the template's options, and the
 * places the last location lookup found.
 */
public class ModelStore {

	private static final ModelStore instance = new ModelStore();

	private final ApplicantData applicant = new ApplicantData();
	/**
	 * Field initializers run in order, so applicant exists before entry is built around it. The
	 * entry and getApplicant share that one applicant.
	 */
	private final SosaEntry entry = new SosaEntry(applicant);
	private LocationResult locationData = new LocationResult();
	private HistoryResult history = new HistoryResult();

	public static ModelStore getInstance() {
		return instance;
	}

	public void setLocationData(LocationResult locationData) {
		this.locationData = locationData;
	}

	public LocationResult getLocationData() {
		return locationData;
	}

	public SosaEntry getEntry() {
		return entry;
	}

	public SosaEntry getApplicationInfo() { return getEntry(); }

	public ApplicantData getApplicant() {
		return applicant;
	}

	public void setHistory(HistoryResult history) {
		this.history = history;
	}

	public HistoryResult getHistory() {
		return history;
	}

	/**
	 * @return the options the template gives the field of the input type
	 */
	public List<LocationOption> getOptions(int inputType) {
		List<LocationOption> options = new ArrayList<LocationOption>();
		JSONArray values = history.getOptions().optJSONArray(LocationOption.getTypeName(inputType));
		// Template options carry an empty id, so updateOption stores only their value.
		for (int i = 0; values != null && i < values.length(); i++) options.add(new LocationOption("", values.optString(i)));
		return options;
	}

	public String getPdfUrl() {
		return entry.getPdfUrl();
	}

	public void setDate(int inputType, String value) {
		applicant.set(LocationOption.getTypeName(inputType), value);
	}

	/**
	 * The option fills the field of the input type; a place's id goes with it (as CityId ...)
	 */
	public void updateOption(LocationOption option, int inputType) {
		applicant.set(LocationOption.getTypeName(inputType), option.getValue());
		// If getTypeName gives "City", an option with id "12" and value "Springfield" sets both
		// City and CityId, while an option with id "" sets City only.
		if (!"".equals(option.getId())) applicant.set(LocationOption.getTypeName(inputType) + "Id", option.getId());
	}

	public String getDefaultLocation() {
		return applicant.getCity();
	}

	/**
	 * Edit the application the service sent: its job, PDF and applicant. An answer without an
	 * applicant (a failed one) changes nothing.
	 */
	public void storeSosaDetail(SosaDetailResponse detail) {
		// The entry and applicant are updated in place, never replaced, so references other code
		// holds stay current.
		if (detail == null || detail.getApplicant() == null) return;
		entry.setJobId(detail.getJobId());
		entry.setPdfUrl(detail.getPdfUrl());
		applicant.read(detail.getApplicant());
	}

	// The SOSA application's id, which a submit sends
	public void setApplicationId(int applicationId) {
		entry.setApplicationId(String.valueOf(applicationId));
	}

	/**
	 * A save kept the application: from now on it has its id and its PDF
	 */
	public void storeSosaResult(SosaDetailResponse result) {
		// An answer without ApplicationId parses as -1, which is stored as the text "-1".
		setApplicationId(result.getApplicationId());
		entry.setPdfUrl(result.getPdfUrl());
	}
}
