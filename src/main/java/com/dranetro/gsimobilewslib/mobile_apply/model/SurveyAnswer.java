/*
 * Holds a choice's text and value id, plus a question id set later, and writes only the text and
 * value id to JSON.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * SurveyAnswer - an answer to one of a job's questions: its text and the id of the choice it
 * is (as a job's question lists them, these are its choices).
 */
public class SurveyAnswer implements Serializable {

	private final String text;
	private final int valueId;
	/**
	 * Not written by toJson and 0 until setQuestionId; in the JSON, the question id comes from
	 * ApplyAnswer.
	 */
	private int questionId;

	public SurveyAnswer(String text, int valueId) {
		this.text = text;
		this.valueId = valueId;
	}

	public String getText() {
		return text;
	}

	public int getValueId() {
		return valueId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	JSONObject toJson() throws JSONException {
		return new JSONObject().put("Text", text).put("ValueId", valueId);
	}
}
