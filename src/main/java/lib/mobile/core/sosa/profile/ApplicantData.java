/*
 * Keeps a SOSA applicant as named text fields. read replaces them with those from a service
 * answer, get and the named accessors read them, with "" for a missing field, and toJson writes
 * them back for a save. The location setters store a place's name and its id as separate fields,
 * so callers set both.
 */
package lib.mobile.core.sosa.profile;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ApplicantData - the applicant's part of a SOSA application: its fields by the names the
 * service gives them ("FirstName", "City" ...).
 */
public class ApplicantData {

	/**
	 * LinkedHashMap keeps the order in which fields were first set when getFields is iterated.
	 */
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	/**
	 * @return the field's value, "" when it has none
	 */
	public String get(String name) {
		String value = fields.get(name);
		// Absent fields and fields set to null both read as "".
		return value != null ? value : "";
	}

	public void set(String name, String value) {
		// Setting an existing name replaces its value but keeps its place in the order.
		fields.put(name, value);
	}

	public Map<String, String> getFields() {
		// The live map, so changes made through it change what toJson sends.
		return fields;
	}

	/**
	 * Take the applicant of an application the service sent, in place of the one held
	 */
	public void read(JSONObject json) {
		// Clearing first means fields missing from the new JSON do not linger from the earlier
		// applicant.
		fields.clear();
		for (Iterator<String> names = json.keys(); names.hasNext(); ) {
			String name = names.next();
			// optString turns non-string values into text, so a number 5 is stored as "5".
			fields.put(name, json.optString(name));
		}
	}

	public JSONObject toJson() {
		return new JSONObject(fields);
	}

	/**
	 * @return the field's name as a label: "FirstName" is "First Name"
	 */
	public static String label(String name) {
		// Inserts a space at every lowercase-to-uppercase boundary: "AdminAreaId" becomes "Admin
		// Area Id", while "URLName" is unchanged because no lowercase letter comes before its
		// capitals.
		return name.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
	}

	public String getEmail() {
		return get("Email");
	}

	public String getCountry() {
		return get("Country");
	}

	public String getCountryName() {
		return get("CountryName");
	}

	public String getCity() {
		return get("City");
	}

	public void setCity(String city) {
		set("City", city);
	}

	public void setCityId(String cityId) {
		set("CityId", cityId);
	}

	public void setAdminArea(String adminArea) {
		set("AdminArea", adminArea);
	}

	public void setAdminAreaId(String adminAreaId) {
		set("AdminAreaId", adminAreaId);
	}
}
