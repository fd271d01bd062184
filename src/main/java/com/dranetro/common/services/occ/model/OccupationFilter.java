package com.dranetro.common.services.occ.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OccupationFilter - the occupation groups a search is limited to, while it is active.
 */
public class OccupationFilter implements Serializable {

	private final List<OnetData> groups = new ArrayList<OnetData>();
	private boolean active;

	public OccupationFilter(List<OnetData> groups, boolean active) {
		if (groups != null) this.groups.addAll(groups);
		this.active = active;
	}

	public int getCount() {
		return groups.size();
	}

	public boolean isActive() {
		return active;
	}

	public OnetData getFirst() {
		return groups.isEmpty() ? null : groups.get(0);
	}

	// The group codes as the service takes them, comma separated
	public String getGroups() {
		StringBuilder codes = new StringBuilder();
		for (OnetData group : groups) {
			if (codes.length() > 0) codes.append(",");
			codes.append(group.getData());
		}
		return codes.toString();
	}
}
