package com.dranetro.gsimobilewslib.search.headers;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * VosJobSearchHeader - one job as a search lists it, read from the service's JSON ("Id",
 * "Source", "SystemResource", "PostStatus", "Favorite", ...).
 */
public class VosJobSearchHeader implements Serializable {

	protected String id;
	protected String source;
	protected transient Object tag;
	protected boolean systemResource;
	protected int postStatus;
	protected boolean favorite;

	public VosJobSearchHeader(JSONObject json) {
		id = json.optString("Id", null);
		source = json.optString("Source", null);
		systemResource = json.optBoolean("SystemResource");
		postStatus = json.optInt("PostStatus");
		favorite = json.optBoolean("Favorite");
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
}
