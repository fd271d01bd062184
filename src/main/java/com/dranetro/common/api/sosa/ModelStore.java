package com.dranetro.common.api.sosa;

import com.dranetro.common.services.geography.model.LocationResult;

import java.util.HashMap;
import java.util.Map;

import client.mobile.core.docs.sosa.SosaDetailResponse;
import lib.mobile.core.sosa.LocationOption;
import lib.mobile.core.sosa.entries.HistoryResult;
import lib.mobile.core.sosa.entries.SosaEntry;
import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * ModelStore - the SOSA application being edited: its entry, applicant data, the values the
 * pickers chose, the user's SOSA history and the last detail and save answers.
 */
public class ModelStore {

	private static final ModelStore instance = new ModelStore();

	private final SosaEntry entry = new SosaEntry();
	private final ApplicantData applicant = new ApplicantData();
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();
	private LocationResult locationData;
	private HistoryResult history;
	private SosaDetailResponse detail;
	private SosaDetailResponse result;
	private int applicationId;

	public static ModelStore getInstance() {
		return instance;
	}

	public void setLocationData(LocationResult locationData) {
		this.locationData = locationData;
	}

	public SosaEntry getEntry() {
		return entry;
	}

	public SosaEntry getApplicationInfo() {
		return entry;
	}

	public ApplicantData getApplicant() {
		return applicant;
	}

	public void setHistory(HistoryResult history) {
		this.history = history;
	}

	public String getPdfUrl() {
		return entry.getPdfUrl();
	}

	public void setDate(int inputType, String value) {
		values.put(inputType, value);
	}

	public void updateOption(LocationOption option, int inputType) {
		values.put(inputType, option);
	}

	public String getDefaultLocation() {
		return applicant.getCity();
	}

	public void storeSosaDetail(SosaDetailResponse detail) {
		this.detail = detail;
	}

	// The job the application is for
	public void setApplicationId(int applicationId) {
		this.applicationId = applicationId;
	}

	public void storeSosaResult(SosaDetailResponse result) {
		this.result = result;
	}
}
