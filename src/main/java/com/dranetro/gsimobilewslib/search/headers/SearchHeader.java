/*
 * Holds one summary string of a job search, fixed at construction; being Serializable, it can be
 * written out with the objects that hold it.
 */
package com.dranetro.gsimobilewslib.search.headers;

import java.io.Serializable;

/**
 * SearchHeader - the summary of the last job search.
 */
public class SearchHeader implements Serializable {

	private final String summary;

	public SearchHeader(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}
}
