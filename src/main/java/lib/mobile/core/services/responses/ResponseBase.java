/*
 * Base class for service answers. ServiceConnection or another caller passes the outcome and the
 * JSON to read, which stores both, pulls out the common fields and then calls the subclass's parse
 * hook. Subclasses override parse only and find their models in their own fields afterwards.
 */
package lib.mobile.core.services.responses;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseBase - the answer to one service call: how the call went (HTTP part), the service's
 * message and maintenance flag, and (in subclasses) the models read from its JSON.
 */
public class ResponseBase {

	/**
	 * Null until read is called.
	 */
	private HttpResponse httpResponse;
	private boolean appMaintenance;
	private String message;
	// The service's JSON as it came, for the calls no subclass reads
	private JSONObject json;

	public HttpResponse getHttpResponse() {
		return httpResponse;
	}

	public boolean isAppMaintenance() {
		return appMaintenance;
	}

	public String getMessage() {
		return message;
	}

	public JSONObject getJson() {
		return json;
	}

	/**
	 * Take the outcome of the call and, when the service sent a JSON object, its message,
	 * maintenance flag and the subclass's models. JSON that does not hold the models turns the
	 * outcome into an error.
	 */
	public void read(HttpResponse httpResponse, JSONObject json) {
		// Stored before the JSON check, so even a call that got no answer carries its outcome.
		this.httpResponse = httpResponse;
		this.json = json;
		// Without JSON, parse is not called, and the message and maintenance flag keep their
		// earlier values, which are null and false for a fresh response.
		if (json == null) return;
		appMaintenance = json.optBoolean("AppMaintenance");
		message = json.isNull("Message") ? null : json.optString("Message");
		try {
			// Runs after the message is read, so a parse failure still keeps the service's
			// message.
			parse(json);
		} catch (JSONException e) {
			// The status is kept, but the exception text becomes the error. Any models parsed
			// before the failure stay in place.
			this.httpResponse = new HttpResponse(httpResponse.getStatusCode(), e.toString(), e.getMessage(), false);
		}
	}

	/**
	 * Read the models of this response from the service's JSON.
	 */
	protected void parse(JSONObject json) throws JSONException {
	}

	@Override
	public String toString() {
		// For example, "HistoryResult[HttpResponse[200], Saved]".
		return getClass().getSimpleName() + "[" + httpResponse + (message != null ? ", " + message : "") + "]";
	}
}
