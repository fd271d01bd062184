/*
 * Overrides getDescription to cycle through the lines given to setItems, falling back to the plain
 * description when there are none.
 */
package com.dranetro.common.services.core.menu;

/**
 * ListMenuItem - a banner row whose description turns through its lines, one line a redraw.
 */
public class ListMenuItem extends MenuItem {

	private String[] items = new String[0];
	private int next = 0;

	public ListMenuItem(String title, String description, int type) {
		super(title, description, type);
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	@Override
	public String getDescription() {
		// Each call moves to the next line: with two items, calls return the first, the second,
		// then the first again. setItems does not reset the position.
		return items.length == 0 ? super.getDescription() : items[next++ % items.length];
	}
}
