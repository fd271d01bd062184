/*
 * An immutable holder that CoverLetterListResponse fills from each entry of the Letters array;
 * unlike the other models here, it is not Serializable.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

/**
 * CoverLetter - one of the user's cover letters: its id, title and text.
 */
public class CoverLetter {

	private final int id;
	private final String title;
	private final String body;

	public CoverLetter(int id, String title, String body) {
		this.id = id;
		this.title = title;
		this.body = body;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}
}
