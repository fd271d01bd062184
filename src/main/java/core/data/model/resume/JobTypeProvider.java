/*
 * Reads and reorders the sections of one resume template through the node list the template
 * returns, finding a section by its type. The arrays from the display methods line up by index:
 * the type, name and shown flag of display position p are at index p of each. The job type names
 * are a fixed list that does not depend on the template.
 */
package core.data.model.resume;

import com.dranetro.common.api.util.ConfigHolder;

import core.data.model.resume.node.ResumeNode;
import core.mobile.base.data.resume.ResumeTemplate;

import java.util.Arrays;
import java.util.List;

/**
 * JobTypeProvider - the job types a job posting can have, numbered from 1, and their names; over
 * a resume template, it reads and changes the template's sections: their order (display position
 * 1 is the first section; index 0 of the arrays is unused), names and whether each is shown.
 */
public class JobTypeProvider {

	private static final String[] JOB_TYPES = { "Regular", "Temporary", "Seasonal", "Internship", "Contract", "Per Diem", "Apprenticeship", "Volunteer" };

	private final ResumeTemplate template;

	public JobTypeProvider(ResumeTemplate template) {
		this.template = template;
	}

	// The names of the types from firstType on, in type order
	public String[] getJobTypes(int firstType, ConfigHolder config) {
		// firstType must be 1 to 9: 3 gives the six names from "Seasonal" on, 9 gives an empty
		// array, and any value outside that range throws.
		return Arrays.copyOfRange(JOB_TYPES, firstType - 1, JOB_TYPES.length);
	}

	private List<ResumeNode> nodes() {
		return template.getNodes();
	}

	private ResumeNode node(int type) {
		for (ResumeNode node : nodes()) {
			// Returns the first node with the type, so among duplicates the earlier one in display
			// order wins; null when none matches.
			if (node.getType() == type) return node;
		}
		return null;
	}

	public int[] getDisplayOrder() {
		int[] order = new int[nodes().size() + 1];
		for (int i = 1; i < order.length; i++) order[i] = nodes().get(i - 1).getType();
		return order;
	}

	public String[] getDisplayOrderNames() {
		String[] names = new String[nodes().size() + 1];
		names[0] = "";
		for (int i = 1; i < names.length; i++) names[i] = nodes().get(i - 1).getName();
		return names;
	}

	public boolean[] getDisplayStates() {
		boolean[] states = new boolean[nodes().size() + 1];
		for (int i = 1; i < states.length; i++) states[i] = nodes().get(i - 1).getSelectionStatus();
		return states;
	}

	public String getNodeName(int type) {
		ResumeNode node = node(type);
		return node != null ? node.getName() : "";
	}

	public boolean getSelectionStatus(int type) {
		ResumeNode node = node(type);
		return node != null && node.getSelectionStatus();
	}

	public void setSelectionStatus(int type, boolean selected) {
		ResumeNode node = node(type);
		if (node != null) node.setSelectionStatus(selected);
	}

	/**
	 * Move the section to the display position; the sections between move one place to make
	 * room. A position outside 1..count takes the nearest end.
	 */
	public void setNodePosition(int type, int position) {
		ResumeNode node = node(type);
		if (node == null) return;
		// The move reaches the template only when getNodes returns its own list. Removing first
		// makes the list one shorter, so the clamp's upper bound is the count without this node:
		// with [A,B,C,D], moving D to position 2 gives [A,D,B,C], and position 9 puts D last.
		nodes().remove(node);
		nodes().add(Math.max(0, Math.min(position - 1, nodes().size())), node);
	}
}
