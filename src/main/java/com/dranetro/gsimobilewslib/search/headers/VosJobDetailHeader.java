/*
 * Extends a search-list job with the fields the detail screens need, read from the same JSON
 * object after the superclass constructor has read the shared ones. Text fields default to the
 * empty string rather than null, and the two flag lists become boolean arrays. It also offers
 * setters for the inherited favorite and system-resource flags, a shallow copy, and two display
 * labels built from the inherited fields.
 */
package com.dranetro.gsimobilewslib.search.headers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VosJobDetailHeader - one job with its detail, as the detail screens show it: besides the
 * search's fields, "Salary", "Description", "ApplyURL", "Preferred", "Suppressed" (the employer
 * may not be researched) and the flags "JobRequirements" and "JobProperties".
 */
public class VosJobDetailHeader extends VosJobSearchHeader implements Cloneable {

	protected String salary;
	protected String description;
	protected String applyURL;
	protected boolean preferred;
	protected boolean suppressed;
	protected boolean[] jobRequirements;
	protected boolean[] jobProperties;

	public VosJobDetailHeader(JSONObject json) {
		super(json);
		salary = json.optString("Salary", "");
		description = json.optString("Description", "");
		applyURL = json.optString("ApplyURL", "");
		preferred = json.optBoolean("Preferred");
		suppressed = json.optBoolean("Suppressed");
		jobRequirements = flags(json.optJSONArray("JobRequirements"));
		jobProperties = flags(json.optJSONArray("JobProperties"));
	}

	private static boolean[] flags(JSONArray array) {
		// A missing array yields an empty flag array; an element that cannot be read as a boolean
		// becomes false.
		boolean[] flags = new boolean[array != null ? array.length() : 0];
		for (int i = 0; i < flags.length; i++) flags[i] = array.optBoolean(i);
		return flags;
	}

	public VosJobDetailHeader copy() {
		try {
			// Object.clone is shallow: the copy shares the two flag arrays with the original, so
			// changing an element in one shows in the other, while setDescription on one leaves
			// the other alone.
			return (VosJobDetailHeader) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	// A favorite kept at the service, as a system resource
	public boolean isSystemFavorite() { return isSystemResource(); }

	public void setAsFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setAsSystemResource(boolean systemResource) {
		this.systemResource = systemResource;
	}

	public String getSalary() {
		return salary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApplyURL() {
		return applyURL;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public boolean isSuppressed() {
		return suppressed;
	}

	public boolean isVosJob() {
		// Compared without regard to case, so "VOS" also counts; a null source gives false.
		return "vos".equalsIgnoreCase(source);
	}

	public boolean[] getJobRequirements() {
		return jobRequirements;
	}

	public boolean[] getJobProperties() {
		return jobProperties;
	}

	// The job's title and display id: "Software Developer - #5001"
	public String formatDisplayId() {
		// A null title drops the title and its separator, so only "#" and the display id remain.
		return (title != null ? title + " - " : "") + "#" + getDisplayId();
	}

	// The employer and the place: "Capitol Data Systems - Sacramento, CA"
	public String formatLocationLabel() {
		// Each missing part is left out along with its own separator; for example, a null
		// employer, city "Sacramento" and state "CA" give "Sacramento, CA".
		return (employer != null ? employer + " - " : "") + (city != null ? city + ", " : "") + (state != null ? state : "");
	}
}
