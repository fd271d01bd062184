package com.dranetro.gsimobilewslib.search.headers;

import java.io.Serializable;

/**
 * VosJobSearchHeader - one job as a search lists it.
 */
public class VosJobSearchHeader implements Serializable {

	protected String id;
	protected String source;
	protected transient Object tag;
	protected boolean systemResource;
	protected int postStatus;
	protected boolean favorite;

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
