/*
 * Turns the JSON object it was given into the text of a SOSA save.
 */
package lib.mobile.core.sosa;

import org.json.JSONObject;

/**
 * SosaUrlBuilder - builds what a SOSA save sends: the application at the path, as JSON text.
 */
public class SosaUrlBuilder {

	private final JSONObject path;

	public SosaUrlBuilder(JSONObject path) {
		this.path = path;
	}

	public String build() {
		// The object is read when build is called, so changes made to it after construction are
		// included.
		return path.toString();
	}
}
