/*
 * Keeps a menu row's title, description and type, and maps types to the drawables used to draw a
 * row. Only the title can change, through the package-level setTitle that TextMenuItem uses.
 * Subclasses may compute the description by overriding getDescription.
 */
package com.dranetro.common.services.core.menu;

import com.dranetro.common.R;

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

	/**
	 * Package-level access means only menu classes in this package can rename a row.
	 */
	void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The icon and notification icon of a menu type; -1 (none) for a type the menu never lists.
	 */
	public static int[] getIconIds(int type) {
		int icon;
		switch (type) {
			case 0: icon = R.drawable.menu_timecard; break;
			case 1: icon = R.drawable.menu_resume; break;
			case 2: icon = R.drawable.menu_badge_scan; break;
			case 3: icon = R.drawable.menu_terminal; break;
			case 4: icon = R.drawable.menu_additional_option; break;
			case 5: icon = R.drawable.menu_job_postings; break;
			case 6: icon = R.drawable.menu_contact_us; break;
			case 7: icon = R.drawable.menu_privacy_policy; break;
			case 8: icon = R.drawable.menu_terms_of_use; break;
			case 9: icon = R.drawable.menu_settings; break;
			case 10: icon = R.drawable.menu_about; break;
			case 11: icon = R.drawable.menu_job_contacts; break;
			case 12: icon = R.drawable.menu_weekly_cert; break;
			case 14: icon = R.drawable.menu_guest_view; break;
			case 15: icon = R.drawable.menu_copyright; break;
			case 16: icon = R.drawable.menu_message_center; break;
			case 20: icon = R.drawable.menu_system_message; break;
			case 24: icon = R.drawable.menu_approvals; break;
			case 26: icon = R.drawable.menu_reemployment; break;
			// Types not listed, such as 13 or anything above 26, get no icons.
			default: return new int[] {-1, -1};
		}
		// Every listed type shares the same notification icon, and each call returns a new array.
		return new int[] {icon, R.drawable.menu_notify};
	}
}
