/*
 * Builds one container at start, puts the app menu in it and loads the site configuration. Every
 * other screen is a fragment added to that container under a tag, and the host methods decide
 * which screen to add, remove or update. Service calls run as ServiceTasks. The private call
 * helper shows progress, hands a 200 answer to a consumer and turns anything else into an error
 * dialog, while search, feedback and resume calls use their own callbacks. State kept across calls
 * is the last search's jobs and header, the open resume's id, and the device favorites in shared
 * preferences.
 */
package com.dranetro.common.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.R;
import com.dranetro.common.api.VosRequestFactory;

import com.dranetro.common.api.progress.ProgressListener;
import com.dranetro.common.api.session.ResumeSession;
import com.dranetro.common.api.session.callback.ResumeNavigator;
import com.dranetro.common.api.storage.FileResultListener;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.api.util.TraceListener;
import com.dranetro.common.appmenu.AppFeedbackFragment;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.appmenu.EmployerResearchJobDetailFragment;
import com.dranetro.common.appmenu.FilterValuesFragment;
import com.dranetro.common.appmenu.JobDetailFragment;
import com.dranetro.common.appmenu.LocationSelectionFragment;
import com.dranetro.common.appmenu.SearchOptionsFragment;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.filebrowser.HomeFragment;
import com.dranetro.common.filebrowser.JobPinDetailFragment;
import com.dranetro.common.filebrowser.JobsNoticeFragment;
import com.dranetro.common.services.core.search.FilterUpdate;
import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.services.core.search.SearchFilterValue;
import com.dranetro.common.services.core.search.SortOptions;
import com.dranetro.common.services.geography.model.MapJobPin;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.widgets.factory.DetailViewFactory;
import com.dranetro.common.filebrowser.FileViewFragment;
import com.dranetro.common.resume.ResumeNodesEditFragment;
import com.dranetro.common.resume.ResumeNodesListFragment;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.gsimobilewslib.communications.model.MessageAttachment;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.search.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.search.responses.VosJobDetailResponse;
import com.dranetro.gsimobilewslib.search.responses.VosJobSearchResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONObject;

import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.callbacks.ServiceCallback;
import ws.client.core.data.tasks.ServiceTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import core.mobile.base.data.resume.ResumeTemplate;

/**
 * MainActivity - the app's start: it shows the app menu and hosts the screens the menu opens.
 */
public class MainActivity extends BaseActivity implements DetailHost, TraceListener, ResumeNavigator, FileResultListener, ProgressListener {

	// Header of the last job search, shown in the menu's guest-view row
	protected SearchHeader searchHeader = null;

	// The jobs the last search found, which their rows open by display id
	protected List<VosJobSearchHeader> foundJobs = new ArrayList<VosJobSearchHeader>();

	// The signed-in user's resume whose sections are open
	private int resumeId = 0;

	// Tells the user how a call went, by the service's message
	private final ServiceCallback<ResponseBase> resultMessage = new ServiceCallback<ResponseBase>() {
		// Nothing is shown while a call that reports here is running.
		public void onProgress(String message) {
		}

		public void onResult(ResponseBase result) {
			AppLogger.getInstance().info("MA", "onResult --- " + result);
			// The message is shown whatever the status, so one callback serves both success and
			// failure; a response with no message is only logged.
			if (result.getMessage() != null) Toast.makeText(MainActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The container is built in code and given the id that every addFragment call here
		// targets, so all screens stack in this one view.
		FrameLayout container = new FrameLayout(this);
		container.setId(ResourceIds.moduleContainer);
		setContentView(container);
		// On a restore, the fragment manager brings back the screens that were added, so the menu
		// is added and the configuration loaded only on a fresh start.
		if (savedInstanceState == null) {
			addFragment(ResourceIds.moduleContainer, new AppMenuFragment(), "AppMenuFG", false);
			loadConfiguration();
		}
	}

	/**
	 * Ask the service for the site's configuration, which the menu and the web screens read
	 * through AppSettings; the menu is rebuilt when it comes
	 */
	private void loadConfiguration() {
		new ServiceTask<ResponseBase>("", new ServiceCallback<ResponseBase>() {
			public void onProgress(String message) {
			}

			public void onResult(ResponseBase configuration) {
				// A status other than 200, or a body without JSON, leaves the settings as they
				// were and the menu as it is.
				if (configuration.getHttpResponse().getStatusCode() != 200 || configuration.getJson() == null) return;
				AppSettings.getInstance().setConfiguration(configuration.getJson());
				// The menu is looked up by the tag onCreate gave it; if it is gone when the answer
				// comes, only the settings change.
				AppMenuFragment menu = (AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG");
				// This is the same rebuild code restartSession uses after sign-out; showResults
				// asks for 18 instead.
				if (menu != null) menu.updateMenuUI(19);
			}
		}).execute(VosRequestFactory.getRemoteAppConfigRequest(this, null));
	}

	@Override
	public void appendTrace(String trace) {
		// Every trace is passed on as a tracked event with the flag true, the same call the menu
		// and detail handlers make.
		trackEvent(true, trace);
	}

	@Override
	public SearchHeader getSearchHeader() {
		return searchHeader;
	}

	/**
	 * Show the screen: a tag already added stays as it is, a class name is added on top
	 */
	@Override
	public void navigateTo(String nameOrTag) {
		if (isFragmentAdded(nameOrTag)) return;
		// The class name is also the tag, and the fragment factory builds the screen from it, so
		// nameOrTag must name a fragment class whenever it is not already shown.
		addFragment(ResourceIds.moduleContainer, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), nameOrTag), nameOrTag, true);
	}

	/**
	 * Open the screen that serves the menu type. Timecard 0, badge scan 2, terminal 3, the
	 * additional option 4, settings 9, about 10, message center 16 and approvals 24 are outside
	 * this part of the app and open nothing.
	 */
	@Override
	public void onMenuOptionSelected(int type, int flag) {
		// Each pick is logged and tracked as "|menu" plus the type, including the types that open
		// nothing.
		AppLogger.getInstance().info("MA", "onMenuOptionSelected --- type:" + type + ", flag:" + flag);
		trackEvent(true, "|menu" + type);
		switch (type) {
		case 14: // guest view: the jobs the search criteria find
			navigateTo(HomeFragment.class.getName());
			break;
		case 5: // job postings: the search options
			// The search options open only once; onBackPressed closes them through their own
			// goBack.
			if (!isFragmentAdded("SearchOptionsFG")) addFragment(ResourceIds.moduleContainer, new SearchOptionsFragment(), "SearchOptionsFG", false);
			break;
		case 6: { // contact us: the feedback form, with its FAQ panel
			AppFeedbackFragment feedback = new AppFeedbackFragment();
			Bundle args = new Bundle();
			args.putBoolean("use_faq", true);
			feedback.setArguments(args);
			// submitFeedback closes this screen with navigateBack under this same tag, so the two
			// tags must match.
			addFragment(ResourceIds.moduleContainer, feedback, "AppFeedbackFG", true);
			break;
		}
		case 1: // resume: its sections
			openResumeSections();
			break;
		case 7: // privacy policy and terms of use: the site's pages
		case 8:
			// The base and the path are joined with no separator between them, so one of the two
			// strings must carry the slash.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringResources.getString(this, StringIds.siteBaseUrl)
					+ StringResources.getString(this, type == 7 ? StringIds.privacyPolicyPath : StringIds.termsOfUsePath))));
			break;
		case 11: // job contacts, weekly cert, reemployment: the site's screens, the page chosen by the category
			// Each of these activities gets only a category and no extras.
			startActivity(new Intent(this, VosJobContactsActivity.class).addCategory("VOS_WC_JOB_CONTACTS"));
			break;
		case 12:
			startActivity(new Intent(this, VosCertUiActivity.class).addCategory("FILE_CLAIM"));
			break;
		case 26:
			startActivity(new Intent(this, VosReemploymentActivity.class).addCategory("REEMPLOYMENT_ACTIVITIES"));
			break;
		case 15: // copyright information, the row every user has: the site's registration
			startActivity(new Intent(this, RegistrationActivity.class));
			break;
		case 20: // the site's system message: the site's support page
			startActivity(new Intent(this, VosUserSupportActivity.class));
			break;
		}
	}

	/**
	 * Close the screen with the tag: a screen opened on top goes back to the one below, the first
	 * screen (the app menu) closes the app
	 */
	@Override
	public void navigateBack(String tag) {
		// popBackStackImmediate returns false when nothing was popped for this name, and the
		// activity then finishes. A tag that is not shown does nothing at all.
		if (isFragmentAdded(tag) && !getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)) finish();
	}

	/**
	 * The mode is only logged. Only the first job in the last results with this display id is
	 * fetched, and an id not among them does nothing.
	 */
	@Override
	public void showDetails(int mode, String displayId) {
		AppLogger.getInstance().info("MA", "showDetails --- mode:" + mode + ", displayId:" + displayId);
		trackEvent(true, "|showDetails " + displayId);
		for (VosJobSearchHeader job : foundJobs) {
			if (!displayId.equals(job.getDisplayId())) continue;
			// A null method sends the request as the factory built it.
			call(VosRequestFactory.getJobDetailWithStatusRequest(this, job), null, new Consumer<VosJobDetailResponse>() {
				@Override
				public void accept(VosJobDetailResponse response) {
					VosJobDetailHeader detail = response.getDetail();
					// A job the device keeps under source/id, the key updateFavorite writes, is
					// marked as a favorite before the screen is built.
					if (favorites().contains(detail.getSource() + "/" + detail.getId())) detail.setAsFavorite(true);
					showDetail(new JobDetailFragment(), "JobDetailFG", detail, true);
				}
			});
			return;
		}
	}

	// Show the job in the detail screen given, on top, in place of the job it shows
	private void showDetail(Fragment screen, String tag, VosJobDetailHeader job, boolean showResearch) {
		// The job travels as a serializable argument. showDetails passes true for show_research
		// and the employer research passes false.
		Bundle args = new Bundle();
		args.putSerializable("immediate_details", job);
		args.putBoolean("show_research", showResearch);
		screen.setArguments(args);
		// The old screen under the tag is removed first, so a second job replaces the open detail
		// screen instead of stacking under the same tag.
		removeFragment(tag);
		addFragment(ResourceIds.moduleContainer, screen, tag, false);
	}

	@Override
	public void onJobAction(int action, final VosJobDetailHeader job) {
		AppLogger.getInstance().info("MA", "onJobAction --- action:" + action + ", job:" + job);
		switch (action) {
		case 35: // share it through the app the user picks
			// The subject is the formatted display id. The body is the display id, the location
			// label and the salary text, each on its own line.
			Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, job.formatDisplayId())
					.putExtra(Intent.EXTRA_TEXT, job.formatDisplayId() + "\n" + job.formatLocationLabel() + "\n" + DetailViewFactory.getSalaryInformation(this, job));
			startActivity(Intent.createChooser(share, StringResources.getString(this, StringIds.shareJob)));
			break;
		case 38: // mark it at the service; once marked, it is the last marked job
			call(VosRequestFactory.getApplicationMarkedRequest(this, job), null, new Consumer<ResponseBase>() {
				@Override
				public void accept(ResponseBase response) {
					// Only a 200 answer reaches this consumer, so a mark that fails leaves the
					// last marked job unchanged.
					AppState.getInstance().setLastMarkedJob(job);
				}
			});
			break;
		case 20: // research its employer: the job again, its description led by what the service knows of the employer
			call(VosRequestFactory.getEmployerRequest(this, job.getId()), null, new Consumer<ResponseBase>() {
				@Override
				public void accept(ResponseBase response) {
					StringBuilder profile = new StringBuilder();
					// Each key of the Employer object becomes a bold label with its html-escaped
					// value and a line break. Example: {"Name":"A&B"} gives <b>Name:</b>
					// A&amp;B<br>.
					JSONObject employer = response.getJson().optJSONObject("Employer");
					for (Iterator<String> keys = employer.keys(); keys.hasNext(); ) {
						String key = keys.next();
						profile.append("<b>").append(key).append(":</b> ").append(TextUtils.htmlEncode(employer.optString(key))).append("<br>");
					}
					VosJobDetailHeader research = job.copy();
					research.setDescription(profile + "<br>" + DetailViewFactory.getDescription(MainActivity.this, job));
					// The research screen has its own tag, so it can stand beside the job's detail
					// screen.
					showDetail(new EmployerResearchJobDetailFragment(), "EmployerResearchJobDetailFG", research, false);
				}
			});
			break;
		case 37: // apply to it: the mobile apply flow starts here, with the job's apply options and questions
			// a job applied to at its own address is applied to there, in the browser
			if (job.getApplyURL() != null && !job.getApplyURL().trim().isEmpty()) {
				// The address is trimmed before parsing, as in the check above.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(job.getApplyURL().trim())));
				break;
			}
			call(VosRequestFactory.getApplicationDetailRequest(this, job), null, new Consumer<VosJobApplicationDetailResponse>() {
				@Override
				public void accept(VosJobApplicationDetailResponse response) {
					// The intent below carries no extras, so the application detail reaches
					// MobileAppActivity only through AppState and must be set before the activity
					// starts.
					AppState.getInstance().setApplicationDetail(response);
					startActivity(new Intent(MainActivity.this, MobileAppActivity.class));
				}
			});
			break;
		}
	}

	/**
	 * A signed-in user's new favorite is kept at the service (the detail screen then marks it a
	 * system resource); a guest's, and the removal of one that is not a system resource, on the device
	 */
	@Override
	public void updateFavorite(int action, VosJobDetailHeader job, boolean flag) {
		// Only the add of a signed-in user goes to the service, and flag is not read. Actions
		// other than 36 and 43 only write the set back unchanged.
		if (action == 36 && StringResources.LoginChecker.isLoggedIn(this)) {
			// The consumer is empty, so a saved favorite gives no sign to the user, while a
			// failure still shows the error dialog from call.
			call(VosRequestFactory.getFavoriteJobDetailRequest(this, job), "POST", new Consumer<ResponseBase>() {
				@Override
				public void accept(ResponseBase response) {
				}
			});
			return;
		}
		// favorites() returns a copy, so this set can be changed and written back without touching
		// the set that preferences returned.
		Set<String> favorites = favorites();
		// Example: a job with source "src" and id 123 is stored as "src/123".
		if (action == 36) favorites.add(job.getSource() + "/" + job.getId());
		if (action == 43) favorites.remove(job.getSource() + "/" + job.getId());
		// apply writes the set in the background; the next favorites() call already sees it.
		getSharedPreferences("favorites", MODE_PRIVATE).edit().putStringSet("jobs", favorites).apply();
	}

	// The favorites kept on the device, as source/id
	private Set<String> favorites() {
		// A missing set reads as empty.
		return new HashSet<String>(getSharedPreferences("favorites", MODE_PRIVATE).getStringSet("jobs", new HashSet<String>()));
	}

	// The request's job detail URL names the favorite; the removal is its DELETE
	@Override
	public void submitRequest(VosJobDetailRequest request) {
		// The consumer is empty: a removal that works is silent, and one that fails shows the
		// error dialog.
		call(request, "DELETE", new Consumer<ResponseBase>() {
			@Override
			public void accept(ResponseBase response) {
			}
		});
	}

	@Override
	public void showDetailIconInfo(String description, String tag) {
		// The tag becomes the first part of the dialog and the description follows after a blank
		// line.
		showMessage(tag, description, false, true);
	}

	/**
	 * Send the request, by the method given (null: as it goes), and hand a good answer to then; a
	 * call that fails is told to the user
	 */
	private <T extends ResponseBase> void call(VosUserConnectionRequest request, String method, final Consumer<T> then) {
		// The method is set on the request object itself, so it stays changed if that request is
		// sent again.
		if (method != null) request.getBaseHttpRequest().setMethod(method);
		new ServiceTask<T>("", new ServiceCallback<T>() {
			@Override
			public void onProgress(String message) {
				showProgress(true, false, message);
			}

			@Override
			public void onResult(T response) {
				// Progress is hidden before either branch, so the dialog never stays up after an
				// answer.
				hideProgress();
				int status = response.getHttpResponse().getStatusCode();
				// Only 200 counts as success. A 503 or a missing network shows the unavailable
				// text (state 4) and any other status the general one (state 2); a 404, for
				// example, gives state 2.
				if (status == 200) then.accept(response);
				else showErrorState(status == 503 || response.getHttpResponse().isNetworkUnavailable() ? 4 : 2);
			}
		}).execute(request);
	}

	/**
	 * The results screen runs the search as it first shows; once it is there, the search runs here
	 */
	@Override
	public void startSearch(boolean geoOnly, VosJobSearchRequest request, final boolean showNotice) {
		// The search options close first, whichever way the search then goes.
		removeFragment("SearchOptionsFG");
		if (!isFragmentAdded(HomeFragment.class.getName())) {
			// On this path request, geoOnly and showNotice are dropped, because the results screen
			// starts its own search when it shows.
			navigateTo(HomeFragment.class.getName());
			return;
		}
		// The default criteria are set once here, so the job type and job time reads below never
		// meet null criteria.
		if (AppState.getInstance().getSearchCriteria() == null) AppState.getInstance().setSearchCriteria(SearchCriteria.createDefault(this));
		VosJobSearchRequest search = request;
		if (search == null) {
			// The factory leaves out the job type and job time the criteria hold
			search = VosRequestFactory.getFilteredSearchRequest(this, geoOnly);
			search.setJobType(AppState.getInstance().getSearchCriteria().getJobType());
			search.setJobTime(AppState.getInstance().getSearchCriteria().getJobTime());
		}
		new ServiceTask<VosJobSearchResponse>(StringResources.getString(this, StringIds.searchProgress), new ServiceCallback<VosJobSearchResponse>() {
			@Override
			public void onProgress(String message) {
				showProgress(true, false, message);
			}

			@Override
			public void onResult(VosJobSearchResponse response) {
				// showResults hides the progress that onProgress showed.
				showResults(response, showNotice);
			}
		}).execute(search);
	}

	/**
	 * List the jobs found and tell how many, or tell the search failed
	 */
	void showResults(VosJobSearchResponse response, boolean showNotice) {
		hideProgress();
		HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
		// A null response, or one with no http response, also counts as failure. Since unavailable
		// then needs a real 503 or network flag, a null response shows the general error.
		if (response == null || response.getHttpResponse() == null || response.getHttpResponse().getStatusCode() != 200) {
			boolean unavailable = response != null && response.getHttpResponse() != null
					&& (response.getHttpResponse().getStatusCode() == 503 || response.getHttpResponse().isNetworkUnavailable());
			showErrorState(unavailable ? 4 : 2);
			return;
		}
		List<VosJobSearchHeader> jobs = response.getJobs();
		// The list is kept as the response gave it; showDetails later searches it by display id.
		foundJobs = jobs;
		if (home != null) home.showResults(jobs);
		// The menu's guest-view row tells what the last search found
		searchHeader = new SearchHeader(StringResources.getString(this, StringIds.noticeStart) + " " + jobs.size() + " " + StringResources.getString(this, StringIds.jobsLabel));
		AppMenuFragment menu = (AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG");
		if (menu != null) menu.updateMenuUI(18);
		// The list and the menu are already updated when the notice is skipped because it was not
		// asked for or nothing was found.
		if (!showNotice || jobs.isEmpty()) return;
		int positions = 0;
		// Example: three jobs with 1, 2 and 5 openings give jobsCount 3 and positions 8.
		for (VosJobSearchHeader job : jobs) positions += job.getOpenings();
		Bundle args = new Bundle();
		args.putInt("jobsCount", jobs.size());
		args.putInt("positions", positions);
		JobsNoticeFragment notice = new JobsNoticeFragment();
		notice.setArguments(args);
		// Any earlier notice is removed first, so at most one is shown.
		removeFragment("JobsNoticeFG");
		addFragment(ResourceIds.moduleContainer, notice, "JobsNoticeFG", false);
	}

	@Override
	public void showScreen(Bundle args, int screen) {
		AppLogger.getInstance().info("MA", "showScreen --- screen:" + screen);
		switch (screen) {
		case 7:
			if (!isFragmentAdded("LocationSelectionFG")) addFragment(ResourceIds.moduleContainer, new LocationSelectionFragment(), "LocationSelectionFG", false);
			break;
		case 13:
			// The dialog is kept in alertDialog, so the next showMessage closes it before opening
			// its own. The checked row is the sort order AppState holds.
			alertDialog = new AlertDialog.Builder(this).setSingleChoiceItems(SortOptions.getLabels(this), AppState.getInstance().getSortOrder(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					SearchOptionsFragment options = (SearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SearchOptionsFG");
					// 47 carries the chosen index to the search options; no sort order is stored
					// here.
					if (options != null) options.updateSelection(47, which);
					// onLayoutChanged does not read the source; it only lays the results screen
					// out again.
					onLayoutChanged(13);
				}
			}).show();
			break;
		}
	}

	@Override
	public void performAction(int action, Bundle args) {
		// Only action 32 opens the value picker, and only when it is not already shown; args go to
		// it as they are.
		if (action != 32 || isFragmentAdded("SearchFilterValuesFG")) return;
		FilterValuesFragment values = new FilterValuesFragment();
		values.setArguments(args);
		addFragment(ResourceIds.moduleContainer, values, "SearchFilterValuesFG", false);
	}

	/**
	 * Close the values list and hand the pick to the search options; a clear picks the filter's
	 * first value: any job type, any job time, no resume
	 */
	@Override
	public void onFilterSelected(FilterUpdate value) {
		removeFragment("SearchFilterValuesFG");
		SearchOptionsFragment options = (SearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SearchOptionsFG");
		if (value instanceof SearchFilterValue) {
			// Every SearchFilterValue becomes a plain FilterUpdate of the same type with key "0".
			// Type 4 gets the no-resume text as its name and the other types an empty name.
			value = new FilterUpdate(value.getType(), true, 0, value.getType() == 4 ? StringResources.getString(this, StringIds.noResume) : "", "0");
		}
		if (options != null) options.updateFilter(value);
	}

	@Override
	public void showFragment(String tag) {
		// Removes the screen with this tag; nothing is added.
		removeFragment(tag);
	}

	@Override
	public void onLayoutChanged(int source) {
		// The source is not read; any change lays out the results screen again if it is shown.
		HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
		if (home != null) home.relayout();
	}

	@Override
	public void showJobPin(MapJobPin pin) {
		// A pin list already shown is reused and only its pin changes, so taps on other pins never
		// stack lists.
		JobPinDetailFragment shown = (JobPinDetailFragment) getSupportFragmentManager().findFragmentByTag("JobPinDetailFG");
		if (shown != null) {
			shown.setJobPin(pin);
			return;
		}
		Bundle args = new Bundle();
		args.putSerializable("MapJobPin", pin);
		JobPinDetailFragment list = new JobPinDetailFragment();
		list.setArguments(args);
		addFragment(ResourceIds.moduleContainer, list, "JobPinDetailFG", false);
	}

	@Override
	public void showMessage(String message, String detail, boolean networkError, boolean cancelable) {
		// The earlier dialog is closed first, so alertDialog always refers to the one shown.
		closeDialog(alertDialog);
		// alertDialogId is 1 for a network error and 0 otherwise.
		alertDialogId = networkError ? 1 : 0;
		// Example: message "Error" with detail "x" shows "Error", a blank line, then "x". An empty
		// detail shows the message alone, and the OK button only dismisses.
		alertDialog = new AlertDialog.Builder(this).setMessage("".equals(detail) ? message : message + "\n\n" + detail).setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void showErrorState(int state) {
		// State 4 picks the unavailable text and flags a network error; every other state shows
		// the general text.
		showMessage(StringResources.getString(this, state == 4 ? StringIds.errorUnavailable : StringIds.errorGeneral), "", state == 4, true);
	}

	@Override
	public void restartSession() {
		// After sign-out, the back stack is cleared and then every fragment but the menu is
		// removed by tag. The menu is then rebuilt, so only it remains.
		StringResources.LoginChecker.signOut(this);
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (!(fragment instanceof AppMenuFragment)) removeFragment(fragment.getTag());
		}
		AppMenuFragment menu = (AppMenuFragment) getSupportFragmentManager().findFragmentByTag("AppMenuFG");
		if (menu != null) menu.updateMenuUI(19);
	}

	/**
	 * The place chosen in the location screen goes back to the search options
	 */
	@Override
	public void closeFragment(String tag, int code) {
		removeFragment(tag);
		SearchOptionsFragment options = (SearchOptionsFragment) getSupportFragmentManager().findFragmentByTag("SearchOptionsFG");
		// Only the location screen hands its code on, as 46; other tags are just removed.
		if ("LocationSelectionFG".equals(tag) && options != null) options.updateSelection(46, code);
	}

	/**
	 * The hardware back key goes to the screen on top: the search options and a pin's list close
	 * as their own back does, a picker or the location screen closes, and the rest go back a step
	 */
	@Override
	public void onBackPressed() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// The top screen is the last fragment the manager lists. With none, top is null, matches
		// no branch and falls through to super.
		Fragment top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
		// A BaseFragment hears about the back press first and may still be handled by a branch
		// below.
		if (top instanceof BaseFragment) ((BaseFragment) top).handleBackPressed();
		if (top instanceof SearchOptionsFragment) {
			((SearchOptionsFragment) top).goBack();
		} else if (top instanceof JobPinDetailFragment) {
			((JobPinDetailFragment) top).goBack();
		} else if (top instanceof FilterValuesFragment || top instanceof LocationSelectionFragment || top instanceof JobsNoticeFragment
				|| top instanceof JobDetailFragment || top instanceof EmployerResearchJobDetailFragment) {
			// Pickers, the location screen, the notice and both detail screens close in place.
			removeFragment(top.getTag());
		} else if (!(top instanceof ResumeNodesListFragment || top instanceof ResumeNodesEditFragment || top instanceof FileViewFragment)) {
			super.onBackPressed();
		}
	}

	/**
	 * Send the feedback to the VOS service and show its answer; once the feedback is received the
	 * feedback screen closes, otherwise it stays for another try
	 */
	@Override
	public void submitFeedback(String email, String feedbackType, String message, boolean includeSettings) {
		trackEvent(true, "|submitFeedback");
		new ServiceTask<ResponseBase>(getString(R.string.feedbackSending), new ServiceCallback<ResponseBase>() {
			public void onProgress(String text) {
				showProgress(true, false, text);
			}

			public void onResult(ResponseBase result) {
				hideProgress();
				// Success is judged by the error being null, not by the status code as call does.
				boolean received = result.getHttpResponse().getError() == null;
				boolean unavailable = result.getHttpResponse().getStatusCode() == 503 || result.getHttpResponse().isNetworkUnavailable();
				Toast.makeText(MainActivity.this, received ? result.getMessage() : StringResources.getString(MainActivity.this, unavailable ? StringIds.errorUnavailable : StringIds.errorGeneral), Toast.LENGTH_LONG).show();
				// The same tag case 6 used closes the feedback screen.
				if (received) navigateBack("AppFeedbackFG");
			}
		}).execute(VosRequestFactory.getFeedbackRequest(this, email, feedbackType, message, includeSettings));
	}

	/**
	 * Open the sections of the signed-in user's resume (the first one the service lists), with
	 * its template from the service
	 */
	private void openResumeSections() {
		new ServiceTask<ResumeListResponse>("", new ServiceCallback<ResumeListResponse>() {
			public void onProgress(String message) {
			}

			public void onResult(ResumeListResponse resumes) {
				// With no resumes nothing opens, and resumeId keeps its earlier value.
				if (resumes.getResumes().isEmpty()) return;
				// The id is kept so saveResumeTemplate later saves under the same resume.
				resumeId = resumes.getResumes().get(0).getId();
				new ServiceTask<ResponseBase>("", new ServiceCallback<ResponseBase>() {
					public void onProgress(String message) {
					}

					public void onResult(ResponseBase template) {
						// If the template fetch fails, resultMessage shows the service's message
						// and the list does not open.
						if (template.getHttpResponse().getStatusCode() != 200) {
							resultMessage.onResult(template);
							return;
						}
						// The template is put in ResumeSession, where saveResumeTemplate reads it
						// back after the resume screens close.
						ResumeSession.getInstance().setTemplate(ResumeTemplate.fromJson(template.getJson()));
						addFragment(ResourceIds.moduleContainer, withHeaderHeight(new ResumeNodesListFragment()), "ResumeNodesListFG", false);
					}
				}).execute(VosRequestFactory.getResumeTemplateRequest(MainActivity.this, resumeId));
			}
		}).execute(VosRequestFactory.getResumesRequest(this, 0));
	}

	// The template keeps the Id the service gives it on its first save, so later saves update it
	private void saveResumeTemplate() {
		// Without a template in the session, nothing is sent.
		final ResumeTemplate template = ResumeSession.getInstance().getTemplate();
		if (template != null) new ServiceTask<ResponseBase>("", new ServiceCallback<ResponseBase>() {
			public void onProgress(String message) {
			}

			public void onResult(ResponseBase saved) {
				// Example: {"Id":42} sets the id to 42, while a missing or zero Id reads as 0 and
				// leaves the id as it was.
				if (saved.getJson() != null && saved.getJson().optInt("Id") > 0) template.setId(saved.getJson().optInt("Id"));
				resultMessage.onResult(saved);
			}
		}).execute(VosRequestFactory.getResumeTemplateSaveRequest(this, template, resumeId));
	}

	/**
	 * Upload the picked file as one of the user's resumes, titled by its name
	 */
	@Override
	public void onFileSelected(Uri uri) {
		// try-with-resources closes the stream on every path.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// The whole file is copied into memory in 8192-byte pieces before encoding.
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			// The bytes go as one base64 line with no wraps, quoted as a JSON string.
			MessageAttachment upload = new MessageAttachment(uri.getLastPathSegment(), false, JSONObject.quote(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
			// The upload's outcome reaches the user through resultMessage.
			new ServiceTask<ResponseBase>("", resultMessage).execute(VosRequestFactory.getResumeUploadRequest(this, upload));
		} catch (IOException e) {
			// A read failure is only logged, and nothing is uploaded or shown.
			AppLogger.getInstance().info("MA", "onFileSelected --- " + e);
		}
	}

	/**
	 * Any arguments the fragment had are replaced by a bundle holding only header_height.
	 */
	private Fragment withHeaderHeight(Fragment fragment) {
		Bundle args = new Bundle();
		args.putInt("header_height", ViewFactory.getDimension(this, ResourceIds.HEADER_HEIGHT));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Resume screens: 7 the order of the sections, 9 the file picker. Any other screen is outside
	 * this part of the app: the call returns to the screen before the one tagged.
	 */
	@Override
	public void showFragment(int screen, String tag, Integer extra) {
		// Both screens are added under the caller's tag, so closeFragment with that tag later
		// finds them.
		if (screen == 7) addFragment(ResourceIds.moduleContainer, withHeaderHeight(new ResumeNodesEditFragment()), tag, false);
		else if (screen == 9) addFragment(ResourceIds.moduleContainer, new FileViewFragment(), tag, false);
		else closeFragment(tag);
	}

	@Override
	public void loadFragment(int screen, String tag, int extra) {
		// The int extra is boxed here and showFragment does not read it.
		showFragment(screen, tag, extra);
	}

	// The editors of single sections are outside this part of the app: the sections stay shown
	@Override
	public void openNode(int nodeType, String nodeKey, int extra) {
		// Only the tracked event happens.
		trackEvent(true, "|openNode" + nodeType);
	}

	/**
	 * Close a resume screen: the template, changed there, is saved; the sections' list shows the
	 * new order
	 */
	@Override
	public void closeFragment(String tag) {
		removeFragment(tag);
		// Only tags starting with ResumeNodes save. Example: ResumeNodesEditFG saves and refreshes
		// the list, while FileViewFG is only removed.
		if (!tag.startsWith("ResumeNodes")) return;
		// The save is sent after the screen is gone, and nothing waits for its answer.
		saveResumeTemplate();
		Fragment list = getSupportFragmentManager().findFragmentByTag("ResumeNodesListFG");
		if (list != null) ((ResumeNodesListFragment) list).updateUI();
	}

	// The picker browses the device's shared storage, which needs the storage permission
	@Override
	public boolean prefersAppStorage() {
		return false;
	}

	/**
	 * 1070 is the storage permission the file picker asked for: once granted, it lists the files
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Fragment picker = getSupportFragmentManager().findFragmentByTag("FileViewFG");
		// Only the first result is checked, and only while the picker is shown under FileViewFG; a
		// denial or an absent picker does nothing here.
		if (requestCode == 1070 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && picker != null) ((FileViewFragment) picker).loadDirectoryList();
	}
}
