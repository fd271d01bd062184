/*
 * A filter value that also records whether picking it clears its filter; it hands mode, name and
 * key to FilterUpdate with a fixed true and 0.
 */
package com.dranetro.common.services.core.search;

/**
 * SearchFilterValue - a picker value that can also stand for "clear this filter" (mode is the
 * filter type it belongs to).
 */
public class SearchFilterValue extends FilterUpdate {

	private final boolean clearAction;

	public SearchFilterValue(String name, String key, boolean clearAction, int mode) {
		super(mode, true, 0, name, key);
		this.clearAction = clearAction;
	}

	public boolean isClearAction() {
		return clearAction;
	}
}
