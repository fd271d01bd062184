/*
 * Opens the search options screen through MainActivity.onMenuOptionSelected. A SearchCriteria
 * owned by the test is shared with the screen through the AppState singleton, so what the screen
 * writes is read straight from criteria. Opening the screen rewrites stored values that are out of
 * range or unknown. The filter values fragment's handleResponseError returns whether a failed
 * response ended the flow. A button counts as selected when its tag is non-null.
 */
package com.dranetro.common.appmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.ui.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import lib.mobile.core.services.responses.HttpResponse;
import lib.mobile.core.services.responses.ResponseBase;

/**
 * The rules the search options screen and its filter picker keep.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchOptionsRulesTest {

	private MainActivity activity;
	/**
	 * One object shared with the screen: values are set on it before opening, and what the screen
	 * wrote back is read from it.
	 */
	private final SearchCriteria criteria = new SearchCriteria("");

	@Before
	public void start() {
		// Set before the activity starts, so the screen reads this criteria and not one left by an
		// earlier test.
		AppState.getInstance().setSearchCriteria(criteria);
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void openOptions() {
		// Option 5 with argument 0 opens the fragment tagged SearchOptionsFG; the idle runs its
		// transaction.
		activity.onMenuOptionSelected(5, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private boolean selected(int id) {
		// The screen marks a selected button by giving it a tag, so a null tag means not selected.
		return activity.findViewById(id).getTag() != null;
	}

	@Test
	public void theStoredKeywordModeSelectsExactOverAnyOverAllAndAnUnknownOneBecomesAny() {
		// A mode holding several letters selects one button by priority: with "AEX" the exact
		// button is on and the all and or buttons stay off.
		criteria.setKeywordMode("AEX");
		openOptions();
		assertTrue(selected(ResourceIds.keywordModeExactButton));
		assertFalse(selected(ResourceIds.keywordModeAllButton) || selected(ResourceIds.keywordModeOrButton));
		((SearchOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchOptionsFG")).goBack();
		// Going back and idling removes the screen, so the next open reads the criteria afresh.
		shadowOf(Looper.getMainLooper()).idle();
		// An unknown mode is rewritten to "O" in the criteria and selects the or button.
		criteria.setKeywordMode("X");
		openOptions();
		assertTrue(selected(ResourceIds.keywordModeOrButton));
		assertEquals("O", criteria.getKeywordMode());
	}

	@Test
	public void noStoredFieldsStoreTitleAndDescriptionAndOneFieldAlwaysStaysOn() {
		// A null field set is stored as "TD" as soon as the screen opens.
		criteria.setSearchFields(null);
		openOptions();
		assertEquals("TD", criteria.getSearchFields());
		((SearchOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchOptionsFG")).goBack();
		shadowOf(Looper.getMainLooper()).idle();
		criteria.setSearchFields("T");
		openOptions();
		// Tapping the only selected field leaves it on, so "T" stays.
		tap(ResourceIds.titleFilterButton);
		assertEquals("T", criteria.getSearchFields());
		// Turning description on first lets title be turned off, which leaves "D".
		tap(ResourceIds.descriptionFilterButton);
		tap(ResourceIds.titleFilterButton);
		assertEquals("D", criteria.getSearchFields());
		assertFalse(selected(ResourceIds.titleFilterButton));
	}

	@Test
	public void theDistanceStartsAtFiveOrMoreAndThePostingWindowBecomesDaysUpTo365() {
		// Distance 3 is raised to 5 and a window of "400" is capped at "365"; both are written
		// back to the criteria, and the distance label shows the raised value.
		criteria.setDistance(3);
		criteria.setDatePosted("400");
		openOptions();
		assertEquals(5, criteria.getDistance());
		assertEquals("365", criteria.getDatePosted());
		assertEquals("5", ((TextView) activity.findViewById(ResourceIds.distanceValueText)).getText().toString());
	}

	private ResponseBase response(int status, String error, boolean maintenance) throws Exception {
		ResponseBase response = new ResponseBase();
		// The response is built from a status, an error text and the AppMaintenance flag in the
		// body, so each branch below can be reached.
		response.read(new HttpResponse(status, error, null, false), new JSONObject().put("AppMaintenance", maintenance));
		return response;
	}

	private String shownMessage() {
		// Null when no alert dialog has been shown yet.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void aFailedResumeLoadTellsWhatWentWrong() throws Exception {
		openOptions();
		// The job type selector opens the fragment tagged SearchFilterValuesFG, whose error
		// handling is tried below.
		tap(ResourceIds.jobTypeSelector);
		shadowOf(Looper.getMainLooper()).idle();
		FilterValuesFragment values = (FilterValuesFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFilterValuesFG");
		// Status 200 with no error is no failure: it returns false and shows no dialog.
		assertFalse(values.handleResponseError(response(200, null, false)));
		assertNull(shownMessage());
		// A plain 400 and a timeout both show a message but return false; status 0 with a timeout
		// exception text gets the "can't be reached" wording.
		assertFalse(values.handleResponseError(response(400, "Bad request", false)));
		assertEquals("Something went wrong. Please try again later.", shownMessage());
		assertFalse(values.handleResponseError(response(0, "java.net.SocketTimeoutException", false)));
		assertTrue(shownMessage().startsWith("The job service can't be reached"));
		// Maintenance and 401 return true; the 401 also closes both the values fragment and the
		// options fragment.
		assertTrue(values.handleResponseError(response(503, null, true)));
		assertTrue(shownMessage().startsWith("The job service is down for maintenance."));
		assertTrue(values.handleResponseError(response(401, "Unauthorized", false)));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchOptionsFG"));
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchFilterValuesFG"));
	}
}
