/*
 * Host contract for the resume screens: open or close a screen by screen code and tag, and open a
 * section editor. showFragment's extra may be null, loadFragment's may not.
 */
package com.dranetro.common.api.session.callback;

/**
 * ResumeNavigator - the host that moves between the resume screens, each named by a screen code
 * and a tag.
 */
public interface ResumeNavigator {

	void closeFragment(String tag);

	void showFragment(int screen, String tag, Integer extra);

	void loadFragment(int screen, String tag, int extra);

	// Open the editor of one resume section
	void openNode(int nodeType, String nodeKey, int extra);
}
