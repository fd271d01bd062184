/*
 * Reads how the user may apply to one job: the job's id, the user's email, whether an application
 * was already made, the apply options, and the screening questions with their choices. parse fills
 * the two final lists in the order of the JSON arrays, and the getters hand out those same lists.
 * Each choice is given the id of its question, so a SurveyAnswer on its own tells which question
 * it answers.
 */
package com.dranetro.gsimobilewslib.mobile_apply.responses;

import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyOption;
import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyQuestion;
import com.dranetro.gsimobilewslib.mobile_apply.model.SurveyAnswer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobApplicationDetailResponse - how to apply to one job: {"Id","UserEmail","HasApplied",
 * "ApplyOptions":[{"Id","Name"}],"Questions":[{"Id","Text","Choices":[{"Id","Text"}]}]}.
 */
public class VosJobApplicationDetailResponse extends ResponseBase {

	private int id;
	private String userEmail;
	private boolean hasApplied;
	private final List<ApplyOption> applyOptions = new ArrayList<ApplyOption>();
	private final List<ApplyQuestion> questionSet = new ArrayList<ApplyQuestion>();

	public int getId() {
		return id;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setHasApplied(boolean hasApplied) {
		this.hasApplied = hasApplied;
	}

	public List<ApplyOption> getApplyOptions() {
		return applyOptions;
	}

	public List<ApplyQuestion> getQuestionSet() {
		return questionSet;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		// Absent keys leave the defaults: id 0, a null email and hasApplied false.
		id = json.optInt("Id");
		userEmail = json.optString("UserEmail", null);
		hasApplied = json.optBoolean("HasApplied");
		JSONArray options = json.optJSONArray("ApplyOptions");
		// Without an "ApplyOptions" array the guard skips the loop and the list stays empty; an
		// element missing "Id" or "Name" throws JSONException.
		for (int i = 0; options != null && i < options.length(); i++) {
			applyOptions.add(new ApplyOption(options.getJSONObject(i).getInt("Id"), options.getJSONObject(i).getString("Name")));
		}
		JSONArray questions = json.optJSONArray("Questions");
		for (int i = 0; questions != null && i < questions.length(); i++) {
			JSONObject question = questions.getJSONObject(i);
			List<SurveyAnswer> choices = new ArrayList<SurveyAnswer>();
			JSONArray array = question.optJSONArray("Choices");
			// A question with no "Choices" array is still added, with an empty choice list.
			for (int j = 0; array != null && j < array.length(); j++) {
				SurveyAnswer choice = new SurveyAnswer(array.getJSONObject(j).getString("Text"), array.getJSONObject(j).getInt("Id"));
				choice.setQuestionId(question.getInt("Id"));
				choices.add(choice);
			}
			questionSet.add(new ApplyQuestion(question.getInt("Id"), question.getString("Text"), choices));
		}
	}

	@Override
	public String toString() {
		// For example, job 12 with two options and three questions, not yet applied to, ends in "
		// job 12, options:2, questions:3, applied:false".
		return super.toString() + " job " + id + ", options:" + applyOptions.size() + ", questions:" + questionSet.size() + ", applied:" + hasApplied;
	}
}
