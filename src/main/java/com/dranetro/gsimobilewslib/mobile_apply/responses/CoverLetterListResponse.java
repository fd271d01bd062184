/*
 * Reads the Letters array into a list kept for the object's life; parse appends to it, and
 * toString adds the count.
 */
package com.dranetro.gsimobilewslib.mobile_apply.responses;

import com.dranetro.gsimobilewslib.mobile_apply.model.CoverLetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * CoverLetterListResponse - the user's cover letters: {"Letters":[{"Id","Title","Body"}]}.
 */
public class CoverLetterListResponse extends ResponseBase {

	private final List<CoverLetter> letters = new ArrayList<CoverLetter>();

	public List<CoverLetter> getLetters() {
		return letters;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		// optJSONArray gives null for a missing or non-array Letters, which leaves the list empty.
		JSONArray array = json.optJSONArray("Letters");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject letter = array.getJSONObject(i);
			// A letter without Id, Title or Body makes getInt or getString throw, and the letters
			// read before it stay in the list.
			letters.add(new CoverLetter(letter.getInt("Id"), letter.getString("Title"), letter.getString("Body")));
		}
	}

	@Override
	public String toString() {
		return super.toString() + " letters:" + letters.size();
	}
}
