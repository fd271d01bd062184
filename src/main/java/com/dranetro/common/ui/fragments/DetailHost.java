package com.dranetro.common.ui.fragments;

import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

/**
 * DetailHost - the activity that hosts the app's screens.
 */
public interface DetailHost extends FragmentNavigator {

	void navigateTo(String nameOrTag);

	SearchHeader getSearchHeader();

	void onMenuOptionSelected(int type, int flag);

	void navigateBack(String tag);

	void submitFeedback(String email, String feedbackType, String message, boolean includeSettings);
}
