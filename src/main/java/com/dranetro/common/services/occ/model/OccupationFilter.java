package com.dranetro.common.services.occ.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * OccupationFilter - the SOC occupation groups a search is limited to, when it is active.
 */
public class OccupationFilter implements Serializable {

	private boolean active;
	private final ArrayList<String> groups = new ArrayList<String>();

	public boolean isActive() {
		return active;
	}

	public int getCount() {
		return groups.size();
	}

	/**
	 * @return the groups as a comma list
	 */
	public String getGroups() {
		return TextUtils.join(",", groups);
	}
}
