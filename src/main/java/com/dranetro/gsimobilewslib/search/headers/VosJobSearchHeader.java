/*
 * Reads one job from a search result's JSON object into protected fields, so VosJobDetailHeader
 * builds on the same constructor and reads them directly. Absent text keys leave null, absent
 * numbers leave 0 and absent flags leave false. Getters return the fields as read, except
 * getOpenings, which never returns less than one.
 */
package com.dranetro.gsimobilewslib.search.headers;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * VosJobSearchHeader - one job as a search lists it, read from the service's JSON ("Id",
 * "Source", "SystemResource", "PostStatus", "Favorite", "Title", "Employer", "City", "State",
 * "Lat", "Lng", "PostedDate", "Positions", "Distance").
 */
public class VosJobSearchHeader implements Serializable {

	protected String id;
	protected String source;
	/**
	 * Transient, so a header that is serialized and restored comes back with a null tag.
	 */
	protected transient Object tag;
	protected boolean systemResource;
	protected int postStatus;
	protected boolean favorite;

	/**
	 * Every key is read with an opt method, so a missing key never throws; the JSON object itself
	 * must not be null.
	 */
	public VosJobSearchHeader(JSONObject json) {
		id = json.optString("Id", null);
		source = json.optString("Source", null);
		systemResource = json.optBoolean("SystemResource");
		postStatus = json.optInt("PostStatus");
		favorite = json.optBoolean("Favorite");
		title = json.optString("Title", null);
		employer = json.optString("Employer", null);
		city = json.optString("City", null);
		state = json.optString("State", null);
		latitude = json.optDouble("Lat", 0);
		longitude = json.optDouble("Lng", 0);
		datePosted = json.optString("PostedDate", null);
		openings = json.optInt("Positions");
		distance = json.optDouble("Distance", 0);
	}

	public String getId() {
		return id;
	}

	public String getSource() {
		return source;
	}

	public Object getTag() {
		return tag;
	}

	public boolean isSystemResource() {
		return systemResource;
	}

	public int getPostStatus() {
		return postStatus;
	}

	public boolean isFavorite() {
		return favorite;
	}

	// What the results list and the map show of the job
	protected String title;
	protected String employer;
	protected String city;
	protected String state;
	protected double latitude;
	protected double longitude;
	protected String datePosted;
	protected int openings;
	protected double distance;

	// The id the job is shown and looked up by
	public String getDisplayId() {
		// formatDisplayId in VosJobDetailHeader builds its label from this value.
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getEmployer() {
		return employer;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// Miles from the center of the search that found it
	public double getDistance() {
		return distance;
	}

	public String getDatePosted() {
		return datePosted;
	}

	// The number of positions the posting fills, at least one
	public int getOpenings() {
		// A "Positions" that is 0, missing or negative reads as 1; 4 stays 4.
		return Math.max(openings, 1);
	}
}
