/*
 * Holds a question's id, text and choice list, unchanged after construction.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

import java.io.Serializable;
import java.util.List;

/**
 * ApplyQuestion - a question a job asks its applicants, with the choices to answer it by.
 */
public class ApplyQuestion implements Serializable {

	private final int id;
	private final String text;
	/**
	 * Stored as given; serializing the question works only if this list's class is serializable,
	 * such as ArrayList.
	 */
	private final List<SurveyAnswer> choices;

	public ApplyQuestion(int id, String text, List<SurveyAnswer> choices) {
		this.id = id;
		this.text = text;
		this.choices = choices;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public List<SurveyAnswer> getChoices() {
		return choices;
	}
}
