/*
 * Reads the SOSA header answer. ResponseBase.read calls parse, which fills the list of saved
 * applications and replaces the empty options object when the answer has one.
 */
package lib.mobile.core.sosa.entries;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;
import lib.mobile.core.sosa.profile.SosaDetailItem;

/**
 * HistoryResult - the SOSA header: the user's SOSA applications, and the template's options
 * for the fields picked from a list (by field name).
 */
public class HistoryResult extends ResponseBase {

	private final List<SosaDetailItem> items = new ArrayList<SosaDetailItem>();
	/**
	 * Starts empty, so callers get an object even when the answer has no template options.
	 */
	private JSONObject options = new JSONObject();

	public List<SosaDetailItem> getItems() {
		return items;
	}

	public JSONObject getOptions() {
		return options;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		JSONArray applications = json.optJSONArray("Applications");
		for (int i = 0; applications != null && i < applications.length(); i++) {
			// getJSONObject and getInt are strict: an entry that is not an object, or has no
			// ApplicationId, throws JSONException. ResponseBase.read then turns that into an
			// error, and the entries read before it stay.
			JSONObject application = applications.getJSONObject(i);
			// A missing PdfUrl or Status becomes "".
			items.add(new SosaDetailItem(application.getInt("ApplicationId"), application.optString("PdfUrl"), application.optString("Status")));
		}
		JSONObject template = json.optJSONObject("Template");
		// Options are replaced only when Template.Options is an object; otherwise the empty object
		// stays.
		if (template != null && template.optJSONObject("Options") != null) options = template.getJSONObject("Options");
	}
}
