package client.mobile.core.docs.sosa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * SosaDetailResponse - a SOSA application as the service answers it; after a save, "Items"
 * lists what it still lacks.
 */
public class SosaDetailResponse extends ResponseBase {

	private final List<String> items = new ArrayList<String>();

	public List<String> getItems() {
		return items;
	}

	@Override
	protected void parse(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) items.add(array.getString(i));
	}
}
