/*
 * Starts with an empty title and a null description, sets its title through setText, and takes its
 * description from the header.
 */
package com.dranetro.common.services.core.menu;

import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

/**
 * TextMenuItem - a menu row whose label is set by text, with the current search header under it.
 */
public class TextMenuItem extends MenuItem {

	private SearchHeader header;

	public TextMenuItem(int type) {
		super("", null, type);
	}

	public void setText(String text) {
		setTitle(text);
	}

	public void setHeader(SearchHeader header) {
		this.header = header;
	}

	@Override
	public String getDescription() {
		// With no header the description is null, and the description stored in MenuItem is never
		// used.
		return header != null ? header.getSummary() : null;
	}
}
