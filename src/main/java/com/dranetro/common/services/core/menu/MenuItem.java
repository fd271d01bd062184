package com.dranetro.common.services.core.menu;

/**
 * MenuItem - a row of the app menu: its title, description and menu type.
 */
public class MenuItem {

	private String title;
	private final String description;
	private final int type;

	public MenuItem(String title, String description, int type) {
		this.title = title;
		this.description = description;
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The icon and notification icon of a menu type; this part of the app ships no menu icons,
	 * so every type answers -1 (none).
	 */
	public static int[] getIconIds(int type) {
		return new int[] {-1, -1};
	}
}
