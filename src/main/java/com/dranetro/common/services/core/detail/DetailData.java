/*
 * Holds one key and reports whether that key is usable.
 */
package com.dranetro.common.services.core.detail;

import java.io.Serializable;

/**
 * DetailData - one detailed occupation a search is limited to, by its title (key).
 */
public class DetailData implements Serializable {

	private final String key;

	public DetailData(String key) {
		this.key = key;
	}

	public boolean isValid() {
		// A key made only of spaces counts as invalid, just like null or empty.
		return key != null && !"".equals(key.trim());
	}

	public String getKey() {
		return key;
	}
}
