package com.dranetro.common.services.occ.model;

import java.io.Serializable;

/**
 * OnetData - one occupation by its ONET key.
 */
public class OnetData implements Serializable {

	private String key;

	public String getKey() {
		return key;
	}

	public boolean isValid() {
		return key != null && !"".equals(key.trim());
	}
}
