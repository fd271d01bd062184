/*
 * Holds two drawables given at construction, and only the first can be read back through a getter.
 */
package com.dranetro.common.view.icons;

import android.graphics.drawable.Drawable;

/**
 * MenuIcons - a menu row's icon and its notification icon.
 */
public class MenuIcons {

	final Drawable icon;
	final Drawable notifyIcon;

	public MenuIcons(Drawable icon, Drawable notifyIcon) {
		this.icon = icon;
		this.notifyIcon = notifyIcon;
	}

	public Drawable getIcon() {
		return icon;
	}
}
