/*
 * Gathers the calls the screens make back to their host: navigation, search, filters, progress and
 * messages, job actions and feedback. Many calls pick their action or screen by an int code,
 * listed on the method. Because it extends FragmentNavigator, a host also removes and closes
 * fragments by tag. The default methods only forward to other methods here. An implementer
 * supplies the abstract ones and gets onJobDetailAction, performLocalAction and popFragment with
 * them.
 */
package com.dranetro.common.ui.fragments;

import android.os.Bundle;

import com.dranetro.common.services.core.search.FilterUpdate;
import com.dranetro.common.services.geography.model.MapJobPin;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.search.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.search.requests.VosJobSearchRequest;

/**
 * DetailHost - the activity that hosts the app's screens.
 */
public interface DetailHost extends FragmentNavigator {

	void navigateTo(String nameOrTag);

	SearchHeader getSearchHeader();

	void onMenuOptionSelected(int type, int flag);

	/**
	 * Open the detail of the listed job with this display id; mode 7 comes from a map pin's list
	 */
	void showDetails(int mode, String displayId);

	/**
	 * Run the job search: the request given, or else the one the search criteria describe (held to
	 * the search position when geoOnly), and list what it finds, with the jobs notice when showNotice
	 */
	void startSearch(boolean geoOnly, VosJobSearchRequest request, boolean showNotice);

	/**
	 * Open a screen of the search options: 7 the place, 9 the occupation, 13 the sort order
	 */
	void showScreen(Bundle args, int screen);

	/**
	 * An action of the search options: 32 lists a filter's values (args "filter_type"), 33 edits the profile
	 */
	void performAction(int action, Bundle args);

	/**
	 * A filter value was picked, or the filter cleared (a SearchFilterValue)
	 */
	void onFilterSelected(FilterUpdate value);

	/**
	 * Close the screen with this tag, as its picker or on the way to another screen
	 */
	void showFragment(String tag);

	/**
	 * The way the results are laid out changed: 4 the layout mode, 13 the sort order
	 */
	void onLayoutChanged(int source);

	/**
	 * List the jobs at one place of the map
	 */
	void showJobPin(MapJobPin pin);

	void showProgress(boolean show, boolean cancelable, String message);

	void showMessage(String message, String detail, boolean networkError, boolean cancelable);

	/**
	 * Tell the user a call failed: 2 an error, 4 the service unavailable or the connection lost
	 */
	void showErrorState(int state);

	/**
	 * The session expired: sign out and start again from the menu
	 */
	void restartSession();

	/**
	 * An action on the job a detail screen shows: 35 share it, 38 mark it at the service as one
	 * the user applies to, 37 apply to it, 20 research its employer
	 */
	void onJobAction(int action, VosJobDetailHeader job);

	/**
	 * Forwards the same arguments to onJobAction, so both names reach one implementation.
	 */
	default void onJobDetailAction(int action, VosJobDetailHeader job) { onJobAction(action, job); }

	/**
	 * 36 make the job a favorite, 43 remove it from the favorites kept on the device
	 */
	void updateFavorite(int action, VosJobDetailHeader job, boolean flag);

	/**
	 * Forwards the same arguments unchanged to updateFavorite.
	 */
	default void performLocalAction(int action, VosJobDetailHeader job, boolean flag) { updateFavorite(action, job, flag); }

	/**
	 * Send the detail screen's request to the service: a favorite's removal (mode 41)
	 */
	void submitRequest(VosJobDetailRequest request);

	/**
	 * Tell what a requirement or property icon of the job stands for
	 */
	void showDetailIconInfo(String description, String tag);

	/**
	 * Forwards to FragmentNavigator.closeFragment with the same tag and code.
	 */
	default void popFragment(String tag, int code) { closeFragment(tag, code); }
	void navigateBack(String tag);

	void submitFeedback(String email, String feedbackType, String message, boolean includeSettings);
}
