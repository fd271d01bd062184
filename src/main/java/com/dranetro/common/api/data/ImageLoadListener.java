/*
 * Callback asked to load the icons of one menu row, identified by option type and row position.
 */
package com.dranetro.common.api.data;

/**
 * ImageLoadListener - asked for the icons of a menu row that has none yet.
 */
public interface ImageLoadListener {

	void onImageRequested(int menuOptionType, int position);
}
