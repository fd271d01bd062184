/*
 * Builds a screen that lists the job headers of one map pin and lets the user pick one.
 * onCreateView reads a serialized MapJobPin from the "MapJobPin" argument and builds a toolbar
 * with a back button and title, a notice line, and a ListView backed by a JobHeaderAdapter, all
 * under a root layout tagged "JobPinDetailFG". setJobPin can later refresh the title count and
 * hand the pin's jobs to the list's adapter, but only once the view exists. Picking a job that has
 * a location, or pressing back, calls the DetailHost captured in onAttach, which closes the
 * fragment by that tag.
 */
package com.dranetro.common.filebrowser;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.geography.model.MapJobPin;
import com.dranetro.common.ui.adapters.JobHeaderAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends Fragment: Display the list of VosJobSearchHeader objects of a MapJobPin
 * takes parameters:
 * getJobs () from MapJobPin
 * @see MapJobPin
 */
public class JobPinDetailFragment extends BaseFragment implements View.OnClickListener {

	// Fragment callback interface
	protected DetailHost host = null;

	/**
	 * Public entry for callers outside the fragment; it follows the same path as the back button,
	 * adding a trace entry and asking the host to close the fragment.
	 */
	public void goBack () {
		this.backFromPinList();
	}

	protected void backFromPinList() {
		addTrace("|backFromMultiPinList");
		// Closes under the tag "JobPinDetailFG", which must match the tag given to the root layout
		// in onCreateView.
		if (host != null) host.closeFragment(
				"JobPinDetailFG",
				-1);
	}

	/**
	 * Works only after onCreateView has built the view. A null pin, a pin with null jobs, or a
	 * missing view or list leaves the screen unchanged apart from the log lines.
	 */
	public void setJobPin (MapJobPin jobPin) {

		String trace = "";
		if (jobPin != null) {
			trace = jobPin.toString();
		}

		AppLogger.getInstance().i("JPDFG", "setData --- jobPin:" + trace);

		if (jobPin != null && jobPin.getJobs()!= null && getView() != null && getView().findViewById(ResourceIds.jobList) != null) {
			AppLogger.getInstance().i("JPDFG", "setData --- list is available and pins are not null or blank");
			ListView list = getView().findViewById(ResourceIds.jobList);

			if (getView().findViewById(ResourceIds.listTitle) != null){
				AppLogger.getInstance().i("JPDFG", "setData --- title is available, needs to be set");
				// With a pin holding 3 jobs, the title becomes the jobListTitle text followed by "
				// (3 ", the jobsLabel text and ")".
				String title = StringResources.getString(getContext(), StringIds.jobListTitle)
						+ "  (" + jobPin.getJobs().size() + " "
						+ StringResources.getString(getContext(), StringIds.jobsLabel) + ")";
				((TextView) getView().findViewById(ResourceIds.listTitle)).setText(title);
			}
			if (list != null && jobPin.getJobs() != null && getActivity() != null
			) {
				// onCreateView installs a JobHeaderAdapter whenever it had an activity, so this
				// branch passes the jobs to that adapter's addJobs. Otherwise a new adapter is
				// built from the pin's jobs and set on the list.
				if (list.getAdapter() != null && list.getAdapter() instanceof JobHeaderAdapter) {
					AppLogger.getInstance().i("JPDFG",
							"setData --- list is available and pins are not null, addAll to adapter");
					final JobHeaderAdapter adp = (JobHeaderAdapter) list.getAdapter();
					adp.addJobs(jobPin.getJobs());

				} else {
					AppLogger.getInstance().i("JPDFG",
							"setData --- list is available and pins are not null, set new adapter");
					final JobHeaderAdapter adp = new JobHeaderAdapter(
							getActivity(),
							jobPin.getJobs());
					list.setAdapter(adp);
				}
			}

		}

	}

	@Override
	public void onAttach(Context activity) {
		// super.onAttach runs first so that BaseFragment can keep the host as its TraceListener.
		// The cast that follows throws a ClassCastException if the host activity does not
		// implement DetailHost.
		super.onAttach(activity);
		host = (DetailHost) activity;
	}

	@Override
	public void onClick(View view) {

		if (view == null) { return; }

		//back
		if (view.getId() == ResourceIds.backButton
				|| view.getId() == ResourceIds.backLayout
				|| view.getId() == ResourceIds.backText
		) {
			backFromPinList();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle savedInstanceState) {
		// jobPin stays null when there are no arguments or the stored value is not a MapJobPin;
		// the list then starts with an empty ArrayList.
		MapJobPin jobPin = null;

		if (getArguments() != null) {
			AppLogger.getInstance().i("JPDFG", "onCreateView --- bundle from Fragment getArguments is not null, "
					+ "bundle contents:" + getArguments().toString());

			//bundle message
			Serializable jobPinSerializableBundle = getArguments().getSerializable("MapJobPin");

			if (jobPinSerializableBundle != null && jobPinSerializableBundle instanceof MapJobPin) {
				AppLogger.getInstance().i("JPDFG", "onCreateView --- Serialized MapJobPin found");
				jobPin = (MapJobPin) jobPinSerializableBundle;
			}

		}

		final RelativeLayout topHeader = ViewFactory.createToolbar(
				getActivity(),
				ResourceIds.headerLayout,
				ViewUtils.getColor(getActivity(), ColorIds.primary),
				ViewFactory.getDimension(getActivity(),
						ResourceIds.headerContent
				),
				RelativeLayout.LayoutParams.MATCH_PARENT
		);

		final View back = ViewFactory.createBackButton(
				getActivity(),
				StringResources.getString(getActivity(), StringIds.backDescription),
				this
		);
		topHeader.addView(back);

		final View topTitle = ViewFactory.createTitle(
				getActivity(),
				Gravity.NO_GRAVITY,
				ViewUtils.getDefaultColor(getActivity()),
				StringResources.getString(getContext(), StringIds.jobListTitle),
				ViewUtils.getColor(getActivity(), ColorIds.primary)
		);
		// setJobPin finds the title through this id to rewrite it with the job count.
		topTitle.setId(ResourceIds.listTitle);
		topHeader.addView(topTitle);

		final TextView noNext = new TextView(getActivity());
		noNext.setId(ResourceIds.listNotice);
		noNext.setGravity(Gravity.CENTER_HORIZONTAL);
		noNext.setBackgroundColor(ViewUtils.getDefaultColor(getActivity()));
		noNext.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.primary));
		noNext.setText(StringResources.getString(getActivity(), StringIds.listNoticeText));
		noNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		final RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The RelativeLayout rules refer to sibling ids: the notice sits below the divider, and
		// the list sits below the notice. They hold only because all of these views are added to
		// the same root layout.
		paramsTitle.addRule(RelativeLayout.BELOW, ResourceIds.headerDivider);
		noNext.setLayoutParams(paramsTitle);

		final ListView data = new ListView(getActivity());
		data.setId(ResourceIds.jobList);
		final RelativeLayout.LayoutParams paramsList = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		paramsList.addRule(RelativeLayout.BELOW, ResourceIds.listNotice);
		data.setLayoutParams(paramsList);
		data.setLayoutTransition(new LayoutTransition());

		// Without an activity, the list gets neither an adapter nor a click listener; a later
		// setJobPin call would then install a new adapter, but clicks would still do nothing.
		if (getActivity() != null) {
			final JobHeaderAdapter adp = new JobHeaderAdapter(
					getActivity(),
					jobPin != null && jobPin.getJobs() != null ? jobPin.getJobs() : new ArrayList<VosJobSearchHeader>()
			);
			data.setAdapter(adp);

			data.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					if (adapterView == null
							|| adapterView.getAdapter() == null
							|| adapterView.getItemAtPosition(position) == null
							|| !(adapterView.getItemAtPosition(position) instanceof VosJobSearchHeader)
					) { return; }

					// Any job with a latitude or longitude of exactly 0 is skipped; for example,
					// latitude 0f with longitude 12.5f makes the click do nothing.
					final VosJobSearchHeader job = (VosJobSearchHeader) adapterView.getItemAtPosition(position);
					// Only jobs with a location are handed to the host
					if (job.getLatitude() != 0f && job.getLongitude() != 0f
							&& host != null) {
						addTrace("|selectPinInListToAndScrollToIt");
						// The host gets the job's display id, or an empty string when it is null.
						// The fragment then closes itself under the same tag used for its root
						// layout.
						host.showDetails(
								7,
								job.getDisplayId() != null ? job.getDisplayId() : ""
						);
						host.closeFragment(
								"JobPinDetailFG",
								-1
						);
					}
				}
			});
		}

		// The tag given here is the one that backFromPinList and the item click pass to
		// closeFragment. The children are added in order: header, divider, notice, list.
		final RelativeLayout main = ViewFactory.createRootLayout(
				getActivity(),
				ViewUtils.getColor(getActivity(),ColorIds.primary),
				this,
				"JobPinDetailFG"
		);
		main.addView(topHeader);
		main.addView(ViewFactory.createDivider(
				getActivity(),
				ResourceIds.headerDivider,
				ResourceIds.headerLayout
		));
		main.addView(noNext);
		main.addView(data);

		return main;
	}
}
