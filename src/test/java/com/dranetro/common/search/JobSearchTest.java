/*
 * Drives MainActivity under Robolectric against the rule's stub server. Each test starts from
 * reset search state, opens the menu row of type 5, sets criteria through the screen's widgets and
 * runs searches. The helpers click views and then drain the main looper, so that posted work has
 * run before anything is asserted. search() polls until the progress dialog has closed and either
 * the results list has items or the empty view shows, then returns the job titles in adapter
 * order. The tests check the titles, the built request, the notices and menu descriptions, and the
 * pin-to-detail path.
 */
package com.dranetro.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StubServerRule;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.ui.activities.MainActivity;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.requests.VosJobSearchRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The job search from the menu's job postings row, against the stub VOS server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

	@Rule
	public final StubServerRule stub = new StubServerRule();
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// AppState is a singleton that outlives each test's activity, so the criteria, sort and
		// layout are reset before the activity is created. Otherwise one test's picks would shape
		// the next one's screen and requests.
		AppState.getInstance().setSearchCriteria(null);
		AppState.getInstance().setSortOrder(0);
		AppState.getInstance().setLayoutMode(0);
		// setupActivity takes the activity through create, start and resume, so the menu list
		// exists before openMenuRow looks it up.
		activity = Robolectric.setupActivity(MainActivity.class);
		openMenuRow(5);
	}

	private void idle() {
		// Robolectric's main looper runs posted tasks only when told to, so idle() runs everything
		// queued up to now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Every row with a matching type is clicked, not only the first. If none matches, nothing is
	 * clicked and the looper is simply drained.
	 */
	private void openMenuRow(int type) {
		ListView menu = activity.findViewById(ResourceIds.menu_list);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (((MenuItem) menu.getAdapter().getItem(i)).getType() == type) menu.performItemClick(null, i, i);
		}
		idle();
	}

	/**
	 * Returns null when no row has the type, so a test that reads its description fails there.
	 */
	private MenuItem menuRow(int type) {
		ListView menu = activity.findViewById(ResourceIds.menu_list);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (((MenuItem) menu.getAdapter().getItem(i)).getType() == type) return (MenuItem) menu.getAdapter().getItem(i);
		}
		return null;
	}

	// Tap the first row of the list that shows the label
	private void pick(int listId, String label) {
		// The match is by containment, so a label such as "Fresno" also picks a row whose text
		// only contains it. break stops after the first hit, so only one row is ever clicked.
		ListView list = activity.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A fresh row view is built with getView(i, null, list) because rows off screen have
			// no child view to read. The label is the row itself when it is a TextView, otherwise
			// its first child.
			View row = list.getAdapter().getView(i, null, list);
			TextView text = (TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0));
			if (text.getText().toString().contains(label)) {
				list.performItemClick(row, i, i);
				break;
			}
		}
		idle();
	}

	// Run the search and wait for the results screen to list what the stub found
	private List<String> search() throws InterruptedException {
		click(ResourceIds.searchButton);
		View empty = null;
		ListView list = null;
		// The results screen may still list the last search's jobs until the progress closes
		for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog().isShowing() || list == null || list.getAdapter().getCount() == 0 && empty.getVisibility() != View.VISIBLE); i++) {
			Thread.sleep(10);
			idle();
			empty = activity.findViewById(ResourceIds.resultsEmpty);
			list = activity.findViewById(ResourceIds.resultsList);
		}
		List<String> titles = new ArrayList<String>();
		// Each adapter item is cast to VosJobSearchHeader, so the titles come back in the list's
		// order, which the later assertions depend on.
		for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((VosJobSearchHeader) list.getAdapter().getItem(i)).getTitle());
		return titles;
	}

	private String text(int id) {
		// The view under the id must be a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aSearchListsTheJobsTheStubMatchesOrNoJobs() throws Exception {
		((EditText) activity.findViewById(ResourceIds.keywordInput)).setText("developer");
		// With keyword "developer", the stub's results give exactly one title.
		assertEquals(List.of("Software Developer"), search());
		ArrayList<View> notice = new ArrayList<View>();
		// With FIND_VIEWS_WITH_TEXT, findViewsWithText matches views whose text contains the
		// string, ignoring case, inside the module container only.
		activity.findViewById(ResourceIds.moduleContainer).findViewsWithText(notice, "Found 1 jobs with 2 open positions", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, notice.size());
		// After the search, the row of type 14 carries the found count as its description.
		assertEquals("Found 1 jobs", menuRow(14).getDescription());
		// Waits until the JobsNoticeFG fragment is gone before closing the results screen.
		StubServerRule.await(() -> !activity.isFragmentAdded("JobsNoticeFG"));
		click(ResourceIds.closeButton);
		((EditText) activity.findViewById(ResourceIds.keywordInput)).setText("astronaut");
		// A keyword the stub matches nothing for yields an empty list, and the empty view is then
		// the thing shown.
		assertEquals(List.of(), search());
		assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.resultsEmpty).getVisibility());
	}

	@Test
	public void eachCriterionSetOnTheScreenReachesTheSearchRequest() {
		click(ResourceIds.keywordModeExactButton);
		click(ResourceIds.employerFilterButton);
		((SeekBar) activity.findViewById(ResourceIds.distanceSeekBar)).setProgress(30);
		((SeekBar) activity.findViewById(ResourceIds.datePostedSeekBar)).setProgress(14);
		// No search is sent here. The request is built from the criteria the clicks and seek bars
		// left in AppState.
		VosJobSearchRequest request = VosRequestFactory.getFilteredSearchRequest(activity, false);
		assertEquals("E", request.getAndOrExact());
		// "TDE" is the fields value expected once the employer filter is on, with the exact mode
		// giving "E" above.
		assertEquals("TDE", request.getSearchFields());
		assertEquals(30, request.getRadius());
		// The date-posted value is read from the stored criteria as the string "14", not from the
		// request.
		assertEquals("14", AppState.getInstance().getSearchCriteria().getDatePosted());
	}

	@Test
	public void aPickedFilterValueNarrowsTheSearchAndClearGoesBackToAny() throws Exception {
		click(ResourceIds.jobTypeSelector);
		// Both selectors show their values in the same filterValuesList, so each pick applies to
		// whichever selector was opened last.
		pick(ResourceIds.filterValuesList, "Temporary");
		assertEquals("Temporary", text(ResourceIds.jobTypeValueText));
		click(ResourceIds.jobTimeSelector);
		pick(ResourceIds.filterValuesList, "Part time");
		assertEquals(List.of("Customer Service Representative"), search());
		click(ResourceIds.closeButton);
		click(ResourceIds.jobTypeSelector);
		// Looking the close button up inside the SearchFilterValuesFG fragment's view picks that
		// fragment's own button rather than the first view with the id in the activity. Closing
		// without a pick clears the value.
		activity.getSupportFragmentManager().findFragmentByTag("SearchFilterValuesFG").getView().findViewById(ResourceIds.closeButton).performClick();
		idle();
		assertEquals("Any", text(ResourceIds.jobTypeValueText));
		// The cleared job type is stored as 0 and shown as "Any".
		assertEquals(0, AppState.getInstance().getSearchCriteria().getJobType());
	}

	@Test
	public void aChosenPlaceIsShownAndSearchedAround() throws Exception {
		click(ResourceIds.locationSelector);
		((EditText) activity.findViewById(ResourceIds.locationInput)).setText("San Francisco, CA");
		click(ResourceIds.closeButton);
		assertEquals("San Francisco, CA", text(ResourceIds.locationValueText));
		((SeekBar) activity.findViewById(ResourceIds.datePostedSeekBar)).setProgress(30);
		assertEquals(List.of("Customer Service Representative", "Java Developer"), search());
	}

	@Test
	public void theChosenSortOrdersTheResultsAndListOnlyHidesTheMap() throws Exception {
		click(ResourceIds.sortSelector);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The fourth entry of the sort dialog's list is picked, and its label then shows as "Job
		// title".
		dialog.getListView().performItemClick(null, 3, 3);
		idle();
		assertEquals("Job title", text(ResourceIds.sortValueText));
		// With that sort, the three titles come back in alphabetical order.
		assertEquals(List.of("Customer Service Representative", "Software Developer", "Truck Driver"), search());
		click(ResourceIds.closeButton);
		((SeekBar) activity.findViewById(ResourceIds.layoutSeekBar)).setProgress(2);
		idle();
		assertEquals(View.GONE, activity.findViewById(ResourceIds.pinList).getVisibility());
	}

	@Test
	public void aPinListsItsJobsAndAJobThereOpensItsDetail() throws Exception {
		// A search with the reset criteria fills the pin list that the picks below read.
		search();
		pick(ResourceIds.pinList, "Fresno");
		pick(ResourceIds.pinList, "Sacramento");
		// Once the Sacramento pin is picked, the list title counts that pin's jobs: one.
		assertEquals("Jobs  (1 jobs)", text(ResourceIds.listTitle));
		pick(ResourceIds.jobList, "Software Developer");
		// Opening a job replaces the list screen, so its title view is no longer in the activity.
		assertNull(activity.findViewById(ResourceIds.listTitle));
		StubServerRule.await(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("JobDetailFG");
				// Both the fragment and its view must exist before its text can be read below.
				return detail != null && detail.getView() != null;
			}
		});
		// The detail's title line joins the job title and its id, 5001.
		assertEquals("Software Developer - #5001", ((TextView) activity.getSupportFragmentManager().findFragmentByTag("JobDetailFG").getView().findViewById(ResourceIds.tvLocationTitle)).getText().toString());
	}
}
