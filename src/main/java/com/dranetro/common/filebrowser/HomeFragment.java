/*
 * Shows job search results as a list of places above a list of jobs, both in one vertical layout.
 * Results come in through showResults, which keeps the service's list and calls relayout. relayout
 * sorts a copy by the AppState sort order, fills both lists, shows or hides the empty text and
 * shares the height according to the AppState layout mode. On a first show with no results it asks
 * the host to search, and taps on places, jobs and the options button go to the host.
 */
package com.dranetro.common.filebrowser;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.geography.model.MapJobPin;
import com.dranetro.common.ui.adapters.JobHeaderAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * HomeFragment - the job search results screen. It asks the host for a search when it first
 * shows, lists the jobs found and, over them, the map part: the places the jobs are at (the map
 * itself is not drawn here). The layout mode sets how much room each part gets. A place opens
 * its jobs, a job its detail, and the options button the search options.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	// Room for the map part and the list by layout mode: auto, mostly list, all list, mostly map
	private static final int[][] WEIGHTS = { { 1, 1 }, { 1, 2 }, { 0, 1 }, { 2, 1 } };

	// The sort orders after the service's own (SortOptions): newest first, nearest first, by title, by employer
	private static final List<Comparator<VosJobSearchHeader>> ORDERS = Arrays.asList(
			new Comparator<VosJobSearchHeader>() {
				// Arguments are swapped so later days come first.
				@Override
				public int compare(VosJobSearchHeader a, VosJobSearchHeader b) {
					// A day that does not parse counts as 0, so it sorts last here.
					return Long.compare(postedTime(b), postedTime(a));
				}
			},
			new Comparator<VosJobSearchHeader>() {
				@Override
				public int compare(VosJobSearchHeader a, VosJobSearchHeader b) {
					// Smaller distance first.
					return Double.compare(a.getDistance(), b.getDistance());
				}
			},
			new Comparator<VosJobSearchHeader>() {
				@Override
				public int compare(VosJobSearchHeader a, VosJobSearchHeader b) {
					// Case-insensitive, so titles differing only in case sort together.
					return String.CASE_INSENSITIVE_ORDER.compare(a.getTitle(), b.getTitle());
				}
			},
			new Comparator<VosJobSearchHeader>() {
				@Override
				public int compare(VosJobSearchHeader a, VosJobSearchHeader b) {
					// The same case-insensitive comparison, on the employer.
					return String.CASE_INSENSITIVE_ORDER.compare(a.getEmployer(), b.getEmployer());
				}
			});

	/**
	 * The host, cast in onAttach; the click handlers still check it for null.
	 */
	protected DetailHost callback = null;
	/**
	 * The service's results in their own order. It stays null until results arrive, which is how
	 * onActivityCreated tells a first show from a rebuilt view.
	 */
	private List<VosJobSearchHeader> jobs = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement DetailHost, or this cast throws ClassCastException.
		callback = (DetailHost) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On a first show a search is started; when results already exist, as when the view is
		// rebuilt, they are laid out again with no new search.
		if (jobs == null && callback != null) callback.startSearch(false, null, true);
		else if (jobs != null) showResults(jobs);
	}

	/**
	 * List the jobs a search found
	 */
	public void showResults(List<VosJobSearchHeader> found) {
		// Stored before relayout, so results that arrive before the view exists are kept and shown
		// later by onActivityCreated.
		jobs = found;
		relayout();
	}

	/**
	 * Lay the results out again: in the sort order, with the room shared between the map part and
	 * the list as the layout mode says
	 */
	public void relayout() {
		// Without a view or results there is nothing to lay out.
		if (getView() == null || jobs == null) return;
		// A copy is sorted so jobs keeps the service's order and every relayout sorts from the
		// same start.
		List<VosJobSearchHeader> sorted = new ArrayList<VosJobSearchHeader>(jobs);
		int order = AppState.getInstance().getSortOrder();
		// Order 0, or any value outside 1 to 4, keeps the service's order; example: order 2 picks
		// ORDERS.get(1), nearest first.
		if (order > 0 && order <= ORDERS.size()) Collections.sort(sorted, ORDERS.get(order - 1));
		((JobHeaderAdapter) ((ListView) getView().findViewById(ResourceIds.resultsList)).getAdapter()).addJobs(sorted);
		((ListView) getView().findViewById(ResourceIds.pinList)).setAdapter(new ArrayAdapter<MapJobPin>(getActivity(), android.R.layout.simple_list_item_1, MapJobPin.group(sorted)));
		// The empty text shows only when the search found nothing.
		getView().findViewById(ResourceIds.resultsEmpty).setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
		int mode = AppState.getInstance().getLayoutMode();
		// An unknown mode falls back to mode 0. Example: mode 2 gives {0, 1}, which hides the
		// place list and gives the job list all the room.
		int[] weights = WEIGHTS[mode >= 0 && mode < WEIGHTS.length ? mode : 0];
		View pins = getView().findViewById(ResourceIds.pinList);
		pins.setVisibility(weights[0] > 0 ? View.VISIBLE : View.GONE);
		// Height 0 with a weight makes the two lists share the height left after the empty text in
		// the ratio of their weights; mode 1 gives the places a third and the jobs two thirds.
		pins.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weights[0]));
		getView().findViewById(ResourceIds.resultsList).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weights[1]));
	}

	// When the job was posted; the service gives the day as MM/dd/yyyy
	private static long postedTime(VosJobSearchHeader job) {
		// A new SimpleDateFormat is made on each call, since that class is not thread-safe. The
		// day parses to midnight in the device's default time zone.
		try {
			return new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(job.getDatePosted()).getTime();
		} catch (ParseException e) {
			// An unparseable day becomes 0, the oldest value, so newest-first puts it last.
			return 0;
		}
	}

	@Override
	public void onClick(View view) {
		// Without a host no button does anything.
		if (callback == null) return;
		if (view.getId() == ResourceIds.closeButton) {
			addTrace("|openSearchOptions");
			// The options button, whose id here is closeButton, is passed to the host as menu
			// option 5 with 0.
			callback.onMenuOptionSelected(5, 0);
		} else if (view.getId() == ResourceIds.back_button) {
			// Back goes through the activity's own back handling rather than closing the fragment
			// directly.
			requireActivity().onBackPressed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This fragment is passed as the header's click listener, which is how the header buttons
		// reach onClick.
		RelativeLayout header = ViewFactory.createScreenHeader(getActivity(), StringResources.getString(getActivity(), StringIds.jobListTitle),
				StringResources.getString(getActivity(), StringIds.searchOptionsTitle), this);

		TextView empty = new TextView(getActivity());
		empty.setId(ResourceIds.resultsEmpty);
		empty.setGravity(Gravity.CENTER);
		empty.setText(StringResources.getString(getActivity(), StringIds.noJobs));
		// Hidden until relayout finds an empty result.
		empty.setVisibility(View.GONE);

		ListView pins = new ListView(getActivity());
		pins.setId(ResourceIds.pinList);
		pins.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.titleBackground));
		pins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addTrace("|selectPin");
				// The item is the MapJobPin itself, from the ArrayAdapter that relayout builds.
				if (callback != null) callback.showJobPin((MapJobPin) parent.getItemAtPosition(position));
			}
		});

		ListView list = new ListView(getActivity());
		list.setId(ResourceIds.resultsList);
		// Starts with no jobs; relayout adds them through this adapter.
		list.setAdapter(new JobHeaderAdapter(getActivity(), null));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VosJobSearchHeader job = (VosJobSearchHeader) parent.getItemAtPosition(position);
				addTrace("|selectJobInList");
				// A job without a display id is sent as the empty string.
				if (callback != null) callback.showDetails(0, job.getDisplayId() != null ? job.getDisplayId() : "");
			}
		});

		LinearLayout results = new LinearLayout(getActivity());
		results.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Placed below the header by its id; the empty text, places and jobs stack in that order.
		params.addRule(RelativeLayout.BELOW, ResourceIds.headerLayout);
		results.setLayoutParams(params);
		results.addView(empty);
		results.addView(pins);
		results.addView(list);

		RelativeLayout root = ViewFactory.createRootLayout(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.background), this, "HomeFG");
		root.addView(header);
		root.addView(results);
		return root;
	}
}
