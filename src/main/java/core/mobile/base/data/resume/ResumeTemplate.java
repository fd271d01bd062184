/*
 * Models a resume template and converts it to and from the service's JSON. fromJson builds a
 * template from a service answer, getNodes exposes the section list to be edited in place, and
 * toJsonString writes the same shape back for a save. The JSON keys match in both directions, so a
 * template read and then written keeps its Id, Title, IsPredefined flag and its sections' Type,
 * Name and Selected values.
 */
package core.mobile.base.data.resume;

import core.data.model.resume.node.ResumeNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * ResumeTemplate - the layout a resume is shown and printed in: its title, whether it is one of
 * the site's predefined layouts (which the user can't change), and its sections in display order.
 */
public class ResumeTemplate {

	private int id;
	private String title;
	private boolean predefined;
	/**
	 * Filled only by fromJson; the list is final and getNodes hands it out, so edits made through
	 * it are what toJsonString later writes.
	 */
	private final ArrayList<ResumeNode> nodes = new ArrayList<ResumeNode>();

	/**
	 * @return the service's id of this template, 0 or less for a new one
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isPredefined() {
		return predefined;
	}

	/**
	 * @return the sections in display order
	 */
	public ArrayList<ResumeNode> getNodes() {
		return nodes;
	}

	/**
	 * @return the template the service sent: Id, Title, IsPredefined and its Sections in
	 * display order, each with Type, Name and Selected
	 */
	public static ResumeTemplate fromJson(JSONObject json) {
		ResumeTemplate template = new ResumeTemplate();
		template.id = json.optInt("Id");
		// isNull is true for both an absent key and a JSON null, so either case leaves the title
		// null instead of turning it into text.
		template.title = json.isNull("Title") ? null : json.optString("Title");
		template.predefined = json.optBoolean("IsPredefined");
		JSONArray sections = json.optJSONArray("Sections");
		// A missing Sections array gives a template with no nodes.
		for (int i = 0; sections != null && i < sections.length(); i++) {
			JSONObject section = sections.optJSONObject(i);
			// The third argument is the 1-based index, i + 1, so the first section gets 1 and the
			// third gets 3.
			template.nodes.add(new ResumeNode(section.optString("Name"), section.optInt("Type"), i + 1, section.optBoolean("Selected"), false));
		}
		return template;
	}

	/**
	 * @return the template as the JSON body of a save
	 */
	public static String toJsonString(ResumeTemplate template) {
		try {
			JSONArray sections = new JSONArray();
			for (ResumeNode node : template.nodes) {
				// Each node keeps only its type, name and selection state; the other constructor
				// values are not written.
				sections.put(new JSONObject().put("Type", node.getType()).put("Name", node.getName()).put("Selected", node.getSelectionStatus()));
			}
			// With org.json, putting a null value leaves the key out, so a template without a
			// title is saved with no Title key.
			return new JSONObject().put("Id", template.id).put("Title", template.title).put("IsPredefined", template.predefined)
					.put("Sections", sections).toString();
		} catch (JSONException e) {
			// These puts carry only ints, booleans, strings and JSON values, so the checked
			// exception is wrapped rather than declared.
			throw new IllegalStateException(e);
		}
	}
}
