package com.dranetro.common.services.occ.model;

import java.io.Serializable;

/**
 * OnetData - one O*NET occupation: its title (key) and its O*NET code (data).
 */
public class OnetData implements Serializable {

	private final String key;
	private final String data;

	public OnetData(String key, String data) {
		this.key = key;
		this.data = data;
	}

	public boolean isValid() {
		return key != null && !"".equals(key.trim()) && data != null && !"".equals(data.trim());
	}

	public String getKey() {
		return key;
	}

	public String getData() {
		return data;
	}
}
