/*
 * Serialises one question's answers as {"QuestionId":..,"Answers":[..]}, each entry holding the
 * SurveyAnswer's own Text and ValueId.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApplyAnswer - the answers an application gives to one of the job's questions.
 */
public class ApplyAnswer {

	private final int questionId;
	/**
	 * Kept as the caller's array, so later changes to it show up in toJson.
	 */
	private final SurveyAnswer[] answers;

	public ApplyAnswer(int questionId, SurveyAnswer[] answers) {
		this.questionId = questionId;
		this.answers = answers;
	}

	public JSONObject toJson() throws JSONException {
		JSONArray array = new JSONArray();
		for (SurveyAnswer answer : answers) array.put(answer.toJson());
		return new JSONObject().put("QuestionId", questionId).put("Answers", array);
	}
}
