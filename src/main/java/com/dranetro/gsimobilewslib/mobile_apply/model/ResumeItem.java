/*
 * A mutable bean filled through its setters; its id defaults to 0, which isValid treats as
 * unknown.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

import java.io.Serializable;

/**
 * ResumeItem - one of the user's resumes as a list shows it: its id and name.
 */
public class ResumeItem implements Serializable {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return true for a resume the service knows (an id above 0) with a name
	 */
	public boolean isValid() {
		// For example, id 5 with the name "  " is invalid, since the trimmed name is blank.
		return id > 0 && name != null && !"".equals(name.trim());
	}

	@Override
	public String toString() {
		return "ResumeItem[" + id + ", " + name + "]";
	}
}
