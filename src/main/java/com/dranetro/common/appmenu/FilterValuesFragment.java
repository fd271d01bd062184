/*
 * Shows a list of filter values for the mode in its arguments and passes a picked value to the
 * DetailHost taken in onAttach. onCreateView builds a toolbar, a divider and a hidden list, and
 * onActivityCreated fills the list. Modes other than 4 are filled at once; mode 4 starts a
 * ServiceTask whose ResumeLoadCallback posts the response through handler, reaching
 * ApplyResultTask, which calls handleResponseError and then showResumes. The resumed flag, set by
 * onPause and onResume, is read by the callback and by handleResponseError.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.ui.adapters.search.FilterAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.common.services.core.search.FilterUpdate;
import com.dranetro.common.services.core.search.SearchFilterValue;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

import lib.mobile.core.services.responses.ResponseBase;
import core.data.model.resume.JobTypeProvider;
import ws.client.core.data.tasks.ServiceTask;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the values of one filter mode, read from the "filter_type" int in getArguments(): 2, 3 or 4. The mode
 * is 0 when getArguments() is null or the key is absent. Picks and clears are passed to the host.
 */
public class FilterValuesFragment extends BaseFragment {

    /**
     * Set from the context in onAttach and null until then; every use below checks it for null
     * before calling the host.
     */
    DetailHost host = null;
    /**
     * Starts true, is cleared in onPause and set again in onResume. While it is false, resume results are
     * dropped and handleResponseError shows nothing.
     */
    boolean resumed = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * ResumeLoadCallback posts each resume result through it.
     */
    Handler handler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting context to implement DetailHost; any other context makes
        // it throw ClassCastException.
        host = (DetailHost)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Mode stays 0 without arguments, which yields an empty title and, in onActivityCreated,
        // an empty list.
        int filterMode = 0;
        if (getArguments() != null) {
            filterMode = getArguments().getInt("filter_type", 0);
        }

        final RelativeLayout view = ViewFactory.createContainer(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.background),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // intentionally does nothing
                    }
                }, "SearchFilterValuesFG");

        RelativeLayout topBar = ViewFactory.createToolbar(getActivity(), ResourceIds.topBar,
                ViewUtils.getColor(getActivity(), ColorIds.background), ViewFactory.getDimension(getActivity(),
                        ResourceIds.titleBar), RelativeLayout.LayoutParams.MATCH_PARENT);
        topBar.addView(ViewFactory.createTitle(getActivity(), Gravity.NO_GRAVITY,
                ViewUtils.getThemeColor(getActivity()), getFilterTitle(filterMode), 0));
        // The Clear button calls clearFilter, which reports a cleared value for the current mode
        // to the host.
        topBar.addView(ViewFactory.createButton(getActivity(), StringResources.getString(getActivity(), StringIds.clearLabel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearFilter();
                    }
                }));
        view.addView(topBar);

        // The list added below is anchored to the id searchBar, the id passed to this divider.
        view.addView(ViewFactory.createDivider(getActivity(), ResourceIds.searchBar, ResourceIds.topBar,
                ViewUtils.getColor(getActivity(), ColorIds.searchBar), ViewUtils.getDimension(
                2, AppSettings.getInstance().getDensity()),
                RelativeLayout.LayoutParams.MATCH_PARENT, null, false));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ResourceIds.searchBar);
        ListView valuesList = new ListView(getActivity());
        valuesList.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
        valuesList.setId(ResourceIds.filterValuesList);
        valuesList.setLayoutParams(params);
        // Kept invisible until bindItems sets an adapter and shows it, so nothing is shown while
        // resumes load.
        valuesList.setVisibility(View.INVISIBLE);
        view.addView(valuesList);

        return(view);
    }

    /**
     * Modes other than 2, 3 and 4 fall through the switch and get an empty title.
     */
    private String getFilterTitle(int filterMode) {
        String s = "";
        switch (filterMode) {
            case 3:
                s = StringResources.getString(getActivity(), StringIds.areaFilterTitle);
                break;
            case 2:
                s = StringResources.getString(getActivity(), StringIds.employmentFilterTitle);
                break;
            case 4:
                s = StringResources.getString(getActivity(), StringIds.resumeFilterTitle);
                break;
        }

        return(s);
    }

    /**
     * Called from ApplyResultTask on the UI thread once handleResponseError returns false; it
     * re-reads the mode from the arguments rather than taking it as a parameter.
     */
    final void showResumes(ResumeListResponse response) {

        int filterMode = 0;
        if (getArguments() != null) {
            filterMode = getArguments().getInt("filter_type", 0);
        }

        ArrayList<FilterUpdate> values = buildFilterItems(filterMode);

        // A null response, a null list or an empty list adds no resume entries but still goes on
        // to the suggestion entry and bindItems.
        if (response != null && response.getResumes() != null && response.getResumes().size() > 0) {
            for (ResumeItem resume : response.getResumes()) {
                // Null or invalid resumes are skipped; each kept resume uses its id both as the
                // numeric id and, through String.valueOf, as the value string.
                if (resume != null && resume.isValid()) {
                    values.add(new FilterUpdate(filterMode, true, resume.getId(),
                            resume.getName(), String.valueOf(resume.getId())));
                }
            }
        }

        // The suggestion entry is appended last with id 0 and the same string as label and value;
        // for example, two valid resumes with ids 12 and 15 give the list 12, 15, then the
        // suggestion.
        if (filterMode == 4) {
            String suggestion = StringResources.getString(getActivity(), StringIds.resumeFilterOption);
            values.add(new FilterUpdate(4, true,
                    0, suggestion, suggestion));
        }

        bindItems(filterMode, values);
    }

    /**
     * Builds the fixed entries for modes 2 and 3; for mode 4 and any other mode it only logs and
     * returns an empty, mutable list that showResumes then appends to.
     */
    private ArrayList<FilterUpdate> buildFilterItems(int filterMode) {

        ArrayList<FilterUpdate> values = new ArrayList<>();

        switch (filterMode) {
            // This mode offers the default entry with id 0, then ids 1, 2, 3 and 6; each value
            // string is the id in decimal.
            case 3:
                values.add(new FilterUpdate(filterMode, true, 0,
                        StringResources.getString(getActivity(), StringIds.filterOptionDefault),
                        String.valueOf(0)));
                values.add(new FilterUpdate(filterMode, true, 1,
                        StringResources.getString(getActivity(), StringIds.areaOption1),
                        String.valueOf(1)));
                values.add(new FilterUpdate(filterMode, true, 2,
                        StringResources.getString(getActivity(), StringIds.areaOption2),
                        String.valueOf(2)));
                values.add(new FilterUpdate(filterMode, true, 3,
                        StringResources.getString(getActivity(), StringIds.areaOption3),
                        String.valueOf(3)));
                values.add(new FilterUpdate(filterMode, true, 6,
                        StringResources.getString(getActivity(), StringIds.areaOption6),
                        String.valueOf(6)));
                break;
            case 2:
                // Expects getJobTypes to return at least eight names; index k becomes id k + 1, so
                // types[0] is id 1 and types[7] is id 8, after the default entry with id 0.
                String[] types = new JobTypeProvider(null)
                        .getJobTypes(1,
                                ConfigHolder.getConfig());
                values.add(new FilterUpdate(filterMode, true, 0,
                        StringResources.getString(getActivity(), StringIds.filterOptionDefault),
                        String.valueOf(0)));
                values.add(new FilterUpdate(filterMode, true, 1,
                        types[0], String.valueOf(1)));
                values.add(new FilterUpdate(filterMode, true, 2,
                        types[1], String.valueOf(2)));
                values.add(new FilterUpdate(filterMode, true, 3,
                        types[2], String.valueOf(3)));
                values.add(new FilterUpdate(filterMode, true, 4,
                        types[3], String.valueOf(4)));
                values.add(new FilterUpdate(filterMode, true, 5,
                        types[4], String.valueOf(5)));
                values.add(new FilterUpdate(filterMode, true, 6,
                        types[5], String.valueOf(6)));
                values.add(new FilterUpdate(filterMode, true, 7,
                        types[6], String.valueOf(7)));
                values.add(new FilterUpdate(filterMode, true, 8,
                        types[7], String.valueOf(8)));
                break;
            default:
                AppLogger.getLogger().info("SFVFG",
                        "getItems --- resumes for filter selection");
                break;
        }

        return(values);
    }

    /**
     * Replaces the list's adapter and click listener with new ones for data and makes the list
     * visible.
     */
    private void bindItems(int filterMode, ArrayList<FilterUpdate> data) {

        // These guards let a late asynchronous result, arriving after the activity or view is
        // gone, return without touching any views.
        if (getActivity() == null) return;
        if (getView() == null) return;
        if (getView().findViewById(ResourceIds.filterValuesList) == null) return;

        final ListView list = getView().findViewById(ResourceIds.filterValuesList);
        final FilterAdapter adapter = new FilterAdapter(getActivity(), data);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int i, long l) {

                // Null items, and items that are neither SearchFilterValue nor FilterUpdate, are
                // ignored.
                if (av == null || av.getItemAtPosition(i) == null) return;

                if (av.getItemAtPosition(i) instanceof SearchFilterValue) {

                    SearchFilterValue selection =
                            (SearchFilterValue)av.getItemAtPosition(i);

                    // A clear-action SearchFilterValue only calls host.showFragment with
                    // SearchFilterValuesFG; unlike clearFilter, it does not call onFilterSelected.
                    if (selection.isClearAction() && host != null) {
                        host.showFragment("SearchFilterValuesFG");
                    }

                } else if (av.getItemAtPosition(i) instanceof FilterUpdate) {
                    if (host != null) {
                        host.onFilterSelected((FilterUpdate)av.getItemAtPosition(i));
                    }
                }
            }
        });
    }

    /**
     * Returns true when the caller must stop (paused, maintenance, no network or 401) and false
     * when showResumes should still run; every branch that shows an error state returns false.
     */
    final boolean handleResponseError(ResponseBase result) {

        AppLogger.getLogger().info("SA", "r:" +
                (result != null ? result.toString() : ""));

        // While paused it shows nothing and returns true, so ApplyResultTask skips showResumes.
        if (!resumed) return(true);

        // A null result, or a result without an HTTP response, skips every branch and ends at the
        // showErrorState(2) fallback below.
        if (result != null && result.getHttpResponse() != null) {
            if (result.isAppMaintenance()) {
                // The server message is used only when it is non-null and not blank after
                // trimming; a message made only of spaces falls back to the maintenance string.
                String msg = result.getMessage() != null && !"".equals(result.getMessage().trim())
                        ? result.getMessage()
                        : StringResources.getString(getActivity(), StringIds.maintenanceMessage);
                if (host != null) {
                    host.showMessage(msg,
                            StringResources.getString(getActivity(), StringIds.errorDetailStart) + " " +
                                    StringResources.getString(getActivity(), StringIds.errorDetailEnd),
                            false, true);
                }
                return(true);
            } else if (result.getHttpResponse().isNetworkUnavailable()) {
                if (host != null) {
                    host.showMessage(
                            StringResources.getString(getActivity(), StringIds.networkErrorMessage),
                            StringResources.getString(getActivity(), StringIds.errorDetailStart) + " " +
                                    StringResources.getString(getActivity(), StringIds.errorDetailEnd),
                            true, true);
                }
                return(true);
            } else {
                // For example, status 400 shows error state 2 and returns false, so the list is
                // still bound by showResumes.
                if (result.getHttpResponse().getStatusCode() == 400) {
                    AppLogger.getLogger().info("SA",
                            "app --- 400");
                    if (host != null) { host.showErrorState(2); }
                    return(false);
                } else if (result.getHttpResponse().getStatusCode() == 401) {
                    AppLogger.getLogger().info("SA",
                            "app --- 401");
                    // On 401 the host first shows SearchOptionsFG and then restarts the session,
                    // and returning true stops showResumes.
                    if (host != null) {
                        host.showFragment("SearchOptionsFG");
                        host.restartSession();
                    }
                    return(true);
                } else if (result.getHttpResponse().getStatusCode() == 503) {
                    if (host != null) {
                        host.showErrorState(4);
                    }
                    return(false);
                } else if (result.getHttpResponse().getStatusCode() == 500) {
                    if (host != null) {
                        host.showErrorState(2);
                    }
                    return(false);
                } else {
                    // Other statuses are sorted by the HTTP error message: a null message returns
                    // false with no error state, so a status of 200 with no message reaches
                    // showResumes untouched.
                    if (result.getHttpResponse().getErrorMessage() != null) {
                        // Matching is case-insensitive under Locale.US, so a message such as
                        // Socket timeout gives error state 4; any other non-null message, for
                        // example Not Found on a 404, drops to the fallback and error state 2.
                        if (result.getHttpResponse().getErrorMessage().toLowerCase(Locale.US)
                                .contains("socket") ||
                                result.getHttpResponse().getErrorMessage().toLowerCase(Locale.US)
                                        .contains("interrupted")) {
                            if (host != null) {
                                host.showErrorState(4);
                            }
                            return(false);
                        }
                    } else {
                        return(false);
                    }
                }
            }
        }

        // Reached for a null result, a missing HTTP response or an unmatched error message.
        if (host != null) { host.showErrorState(2); }
        return(false);
    }

    @Override
    public void onPause() {
        // Cleared on pause so ResumeLoadCallback stops posting results and handleResponseError
        // returns true at once.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Set again on resume; results dropped while paused are not fetched again.
        resumed = true;
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        int filterMode = 0;
        if (getArguments() != null) {
            filterMode = getArguments().getInt("filter_type", 0);
        }

        // Every mode but 4, including the default 0, binds its list synchronously here.
        if (filterMode != 4) {
            bindItems(filterMode, buildFilterItems(filterMode));
        } else {
            // resumes are loaded asynchronously and bound in the callback
            new ServiceTask(
                    "Retrieving R\u00e9sum\u00e9(s)",
                    new ResumeLoadCallback(this)).execute(
                    new VosUserResumeRequest[]{VosRequestFactory.getResumesRequest(getActivity(),
                            -1)});
        }
    }

    /**
     * Also called by the Clear button; it shows SearchFilterValuesFG through the host first, then
     * reports a SearchFilterValue made with two empty strings, true and the current mode.
     */
    public void clearFilter() {

        if (host != null) {
            host.showFragment("SearchFilterValuesFG");
        }

        int filterMode = 0;
        if (getArguments() != null) {
            filterMode = getArguments().getInt("filter_type", 0);
        }

        AppLogger.getLogger().info("SFVFG",
                "cleanup --- mode:" + filterMode);

        SearchFilterValue value = new SearchFilterValue("", "", true, filterMode);

        if (host != null) {
            host.onFilterSelected(value);
        }
    }
}
