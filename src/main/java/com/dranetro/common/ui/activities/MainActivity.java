package com.dranetro.common.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.dranetro.common.R;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.TraceListener;
import com.dranetro.common.appmenu.AppFeedbackFragment;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.callbacks.ServiceCallback;
import ws.client.core.data.tasks.ServiceTask;

/**
 * MainActivity - the app's start: it shows the app menu and hosts the screens the menu opens.
 */
public class MainActivity extends BaseActivity implements DetailHost, TraceListener {

	// Header of the last job search, shown in the menu's guest-view row
	protected SearchHeader searchHeader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(ResourceIds.moduleContainer);
		setContentView(container);
		if (savedInstanceState == null) {
			addFragment(ResourceIds.moduleContainer, new AppMenuFragment(), "AppMenuFG", false);
		}
	}

	@Override
	public void appendTrace(String trace) {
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
		addFragment(ResourceIds.moduleContainer, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), nameOrTag), nameOrTag, true);
	}

	/**
	 * Open the screen that serves the menu type. Timecard 0, badge scan 2, terminal 3, the
	 * additional option 4, settings 9, about 10, message center 16 and approvals 24 are outside
	 * this part of the app and open nothing.
	 */
	@Override
	public void onMenuOptionSelected(int type, int flag) {
		AppLogger.getInstance().info("MA", "onMenuOptionSelected --- type:" + type + ", flag:" + flag);
		trackEvent(true, "|menu" + type);
		switch (type) {
		case 6: { // contact us: the feedback form, with its FAQ panel
			AppFeedbackFragment feedback = new AppFeedbackFragment();
			Bundle args = new Bundle();
			args.putBoolean("use_faq", true);
			feedback.setArguments(args);
			addFragment(ResourceIds.moduleContainer, feedback, "AppFeedbackFG", true);
			break;
		}
		}
	}

	/**
	 * Close the screen with the tag: a screen opened on top goes back to the one below, the first
	 * screen (the app menu) closes the app
	 */
	@Override
	public void navigateBack(String tag) {
		if (isFragmentAdded(tag) && !getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)) finish();
	}

	@Override
	public void closeFragment(String tag, int code) {
		removeFragment(tag);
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
				boolean received = result.getHttpResponse().getError() == null;
				Toast.makeText(MainActivity.this, received ? result.getMessage() : result.getHttpResponse().getError(), Toast.LENGTH_LONG).show();
				if (received) navigateBack("AppFeedbackFG");
			}
		}).execute(VosRequestFactory.getFeedbackRequest(this, email, feedbackType, message, includeSettings));
	}
}
