/*
 * Holds one picker value as immutable data. Every field is final, set once by the constructor and
 * only read afterwards, so a different value means a new object.
 */
package com.dranetro.common.services.core.search;

/**
 * FilterUpdate - one value offered by a filter picker (2 job type, 3 job time, 4 resume): its
 * number, its display name (alias) and its key (selection). Pickers offer only active values.
 */
public class FilterUpdate {

	private final int type;
	private final int selectionValue;
	private final String selectionAlias;
	private final String selection;

	public FilterUpdate(int type, boolean active, int selectionValue, String selectionAlias, String selection) {
		this.type = type;
		this.selectionValue = selectionValue;
		this.selectionAlias = selectionAlias;
		this.selection = selection;
	}

	public int getType() {
		return type;
	}

	public int getSelectionValue() {
		return selectionValue;
	}

	public String getSelectionAlias() {
		return selectionAlias;
	}

	public String getSelection() {
		return selection;
	}
}
