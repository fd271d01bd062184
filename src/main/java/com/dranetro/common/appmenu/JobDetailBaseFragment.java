/*
 * A full-screen form with a header and one text field, which starts with the current search place.
 * Done parses the entry into the SearchCriteria shared through AppState, then closes through the
 * activity. onAttach takes the hosting activity as the DetailHost that receives the close.
 * applyLocation reads the field from the built view, so it does nothing before onCreateView has
 * run.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.Locale;

/**
 * JobDetailBaseFragment - the screen where the place of the job search is entered, as "City, ST"
 * or a ZIP code. The subclass sets host, the screen's tag, before the view is built; the screen
 * closes through the host under that tag, with 46 once a place is stored and -1 on back.
 */
public class JobDetailBaseFragment extends BaseFragment implements View.OnClickListener {

	// The screen's tag
	protected String host = null;

	protected DetailHost callback = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException when the hosting activity does not implement
		// DetailHost.
		callback = (DetailHost) context;
	}

	@Override
	public void onClick(View view) {
		// Done (closeButton) stores the place and closes; Back closes without touching the
		// criteria.
		if (view.getId() == ResourceIds.closeButton) {
			applyLocation();
		} else if (view.getId() == ResourceIds.back_button && callback != null) {
			callback.closeFragment(host, -1);
		}
	}

	/**
	 * Store the entered place in the search criteria: five digits are a ZIP code, "City, ST" a city
	 * in a state, and a name alone a city in the state already chosen
	 */
	protected void applyLocation() {
		if (getView() == null) return;
		String text = ((EditText) getView().findViewById(ResourceIds.locationInput)).getText().toString().trim();
		// Criteria are created with defaults the first time, so the place always has an object to
		// go into.
		if (AppState.getInstance().getSearchCriteria() == null) AppState.getInstance().setSearchCriteria(SearchCriteria.createDefault(getActivity()));
		SearchCriteria criteria = AppState.getInstance().getSearchCriteria();
		// lastIndexOf splits at the final comma. "Winston-Salem, nc" gives city "Winston-Salem"
		// and state "NC", while "a, b, ny" gives city "a, b" and state "NY".
		int comma = text.lastIndexOf(',');
		// Exactly five digits make a ZIP code and clear the city and state. "12345-6789" has no
		// comma, so it falls through and is stored as a city name.
		if (text.matches("\\d{5}")) {
			criteria.setLocation("", "", text);
		} else if (comma >= 0) {
			// Uppercasing with Locale.US keeps state codes in plain ASCII on any device locale.
			// "Austin," gives an empty state.
			criteria.setLocation(text.substring(0, comma).trim(), text.substring(comma + 1).trim().toUpperCase(Locale.US), "");
		} else {
			// With no comma the text is a city and the state already in the criteria is kept; an
			// empty field stores an empty city.
			criteria.setLocation(text, criteria.getState(), "");
		}
		addTrace("|locationSelected");
		if (callback != null) callback.closeFragment(host, 46);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout header = ViewFactory.createScreenHeader(getActivity(), StringResources.getString(getActivity(), StringIds.locationLabel),
				StringResources.getString(getActivity(), StringIds.doneLabel), this);

		EditText input = new EditText(getActivity());
		input.setId(ResourceIds.locationInput);
		input.setSingleLine(true);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		input.setHint(StringResources.getString(getActivity(), StringIds.locationHint));
		SearchCriteria criteria = AppState.getInstance().getSearchCriteria();
		// With no criteria yet the field starts empty; otherwise it shows getLocationText(false)
		// of the stored criteria.
		input.setText(criteria != null ? criteria.getLocationText(false) : "");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, ResourceIds.headerLayout);
		input.setLayoutParams(params);

		// The root takes this fragment as its click listener along with the header, so clicks on
		// either one reach onClick.
		RelativeLayout root = ViewFactory.createRootLayout(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.background), this, host);
		root.addView(header);
		root.addView(input);
		return root;
	}
}
