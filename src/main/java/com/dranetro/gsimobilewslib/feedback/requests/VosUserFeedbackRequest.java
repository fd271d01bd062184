/*
 * Adds the feedback fields to the JSON object the parent's toJson builds, and sends that object,
 * rebuilt on each call, as the request body.
 */
package com.dranetro.gsimobilewslib.feedback.requests;

import com.dranetro.gsimobilewslib.services.requests.VosUserServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VosUserFeedbackRequest - the user's feedback on the app, sent with the device details.
 */
public class VosUserFeedbackRequest extends VosUserServiceRequest {

	private String feedbackCategory;
	private String comment;
	private boolean replyRequest;
	private String userEmail;

	public void setFeedbackCategory(String feedbackCategory) {
		this.feedbackCategory = feedbackCategory;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setReplyRequest(boolean replyRequest) {
		this.replyRequest = replyRequest;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// Put with a null value removes the key, so any string that was never set is left out
			// of the body.
			json.put("FeedbackCategory", feedbackCategory);
			json.put("Comment", comment);
			json.put("ReplyRequest", replyRequest);
			json.put("UserEmail", userEmail);
		} catch (JSONException e) {
			// The keys are literals and the values are strings or booleans, so this line is not
			// reached.
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}
}
