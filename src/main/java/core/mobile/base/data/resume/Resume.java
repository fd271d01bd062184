/*
 * Holds the service id of one resume and writes it as a save body of the form {"ResumeId": id}.
 */
package core.mobile.base.data.resume;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resume - one of the user's resumes, as the service stores it.
 */
public class Resume {

	private int resumeId;

	/**
	 * @return the service's id of this resume, 0 or less for one not yet saved
	 */
	public int getResumeId() {
		return resumeId;
	}

	/**
	 * @return the resume as the JSON body of a save
	 */
	public static String toJsonString(Resume resume) {
		try {
			// Only the id is written; a null resume throws NullPointerException.
			return new JSONObject().put("ResumeId", resume.resumeId).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
