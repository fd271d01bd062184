/*
 * Wraps one optional code so it can be read like a list, with a count of 1 when a code is set and
 * 0 otherwise.
 */
package com.dranetro.common.services.core.detail;

import java.io.Serializable;

/**
 * DetailFilter - the detailed occupation a search is limited to, when it is active.
 */
public class DetailFilter implements Serializable {

	private boolean active;
	private String code;

	public boolean isActive() {
		return active;
	}

	public int getCount() {
		return code != null ? 1 : 0;
	}

	/**
	 * A null code gives a DetailData whose isValid returns false.
	 */
	public DetailData getFirst() {
		return new DetailData(code);
	}

	/**
	 * @return the occupation's code
	 */
	public String getCode() {
		return code;
	}
}
