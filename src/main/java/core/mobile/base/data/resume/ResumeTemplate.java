package core.mobile.base.data.resume;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResumeTemplate - the layout a resume is shown and printed in.
 */
public class ResumeTemplate {

	private int id;

	/**
	 * @return the service's id of this template, 0 or less for a new one
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the template as the JSON body of a save
	 */
	public static String toJsonString(ResumeTemplate template) {
		try {
			return new JSONObject().put("Id", template.id).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
