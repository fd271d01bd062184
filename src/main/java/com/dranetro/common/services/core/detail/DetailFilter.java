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

	/**
	 * @return the occupation's code
	 */
	public String getCode() {
		return code;
	}
}
