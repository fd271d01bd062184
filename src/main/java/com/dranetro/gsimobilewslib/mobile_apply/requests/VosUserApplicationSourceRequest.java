/*
 * Gathers everything one application needs and writes it over the parent's JSON object, which is
 * sent as the body, and creates an ApplyResponse for the answer. Each ApplyAnswer writes its own
 * nested object, so the Answers array holds one entry per question.
 */
package com.dranetro.gsimobilewslib.mobile_apply.requests;

import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyAnswer;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ApplyResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosUserApplicationSourceRequest - applies to a job: the apply option, the resume (for the
 * SOSA option, the SOSA application), the cover letter (-1 none), the email address and the
 * answers to the job's questions.
 */
public class VosUserApplicationSourceRequest extends VosUserConnectionRequest {

	private int id;
	private int resumeId;
	private int applyOptionsId;
	/**
	 * Starts at -1, so a letter that was never chosen is sent as -1.
	 */
	private int coverLetterId = -1;
	private String userEmailAddress;
	/**
	 * Starts empty, so an application with no questions still sends "Answers":[].
	 */
	private ApplyAnswer[] vosApplicationAnswers = new ApplyAnswer[0];

	public void setId(int id) {
		this.id = id;
	}

	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	public void setApplyOptionsId(int applyOptionsId) {
		this.applyOptionsId = applyOptionsId;
	}

	public void setCoverLetterId(int coverLetterId) {
		this.coverLetterId = coverLetterId;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	public void setVosApplicationAnswers(ApplyAnswer[] vosApplicationAnswers) {
		this.vosApplicationAnswers = vosApplicationAnswers;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("Id", id);
			json.put("ResumeId", resumeId);
			json.put("ApplyOptionsId", applyOptionsId);
			json.put("CoverLetterId", coverLetterId);
			// A null address leaves the UserEmailAddress key out.
			json.put("UserEmailAddress", userEmailAddress);
			JSONArray answers = new JSONArray();
			// For example, one answer to question 12 gives
			// [{"QuestionId":12,"Answers":[{"Text":"Yes","ValueId":3}]}].
			for (ApplyAnswer answer : vosApplicationAnswers) answers.put(answer.toJson());
			json.put("Answers", answers);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}

	@Override
	public ResponseBase createResponse() {
		return new ApplyResponse();
	}
}
