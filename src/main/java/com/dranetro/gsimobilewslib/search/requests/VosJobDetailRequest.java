/*
 * Holds what names one job for a detail call (source, id, a post-status value and a favorite flag)
 * and ties the call to VosJobDetailResponse, so the answer is parsed as one job's detail. Callers
 * either set the fields one by one or copy them from a search header with populate.
 */
package com.dranetro.gsimobilewslib.search.requests;

import com.dranetro.gsimobilewslib.search.responses.VosJobDetailResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobDetailRequest - asks for the detail of one job, named by its source and id.
 */
public class VosJobDetailRequest extends VosUserConnectionRequest {

	private String source;
	private String id;
	private int highlight;
	private boolean favorite;

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setHighlight(int highlight) {
		this.highlight = highlight;
	}

	public void setIsFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Copy the job's id, post status and favorite flag from its header; the source only when
	 * the header has one.
	 */
	public void populate(VosJobSearchHeader header) {
		id = header.getId();
		// The header's post status is what this request keeps as its highlight value.
		highlight = header.getPostStatus();
		favorite = header.isFavorite();
		if (header.getSource() != null) source = header.getSource();
	}

	@Override
	public ResponseBase createResponse() {
		return new VosJobDetailResponse();
	}
}
