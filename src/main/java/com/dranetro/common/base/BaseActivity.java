package com.dranetro.common.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dranetro.common.api.util.AppLogger;

/**
 * BaseActivity - foundation of the app's activities: its fragments by tag, the progress
 * dialog, the one tracked alert dialog, the UI handler and the event trace.
 */
public class BaseActivity extends FragmentActivity {

	// Handler on the main looper, for work posted back to the UI
	public Handler handler = null;

	// The one alert dialog the activity tracks, and the id it was shown under
	public AlertDialog alertDialog = null;
	protected int alertDialogId = -1;

	private ProgressDialog progressDialog = null;

	// Whether the session check has run for this activity
	protected boolean loginChecked = false;

	// The events recorded by trackEvent, oldest first
	protected final StringBuilder trace = new StringBuilder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Record an event of the user's path through the app
	 */
	public void trackEvent(boolean record, String eventTag) {
		AppLogger.getInstance().info("BA", "trackEvent --- " + eventTag);
		if (record) trace.append(eventTag);
	}

	public void showProgress(boolean show, boolean cancelable, String message) {
		if (!show) {
			hideProgress();
			return;
		}
		if (isClosing()) return;
		if (progressDialog == null) progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(cancelable);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}

	public boolean isClosing() {
		return isFinishing() || isDestroyed();
	}

	/**
	 * Dismiss the tracked dialog if it was shown under this id
	 */
	public void dismissDialogById(int id) {
		if (alertDialogId == id) closeDialog(alertDialog);
	}

	public void closeDialog(AlertDialog dialog) {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}

	public boolean isFragmentAdded(String tag) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null && fragment.isAdded();
	}

	/**
	 * Add the fragment to the container under the tag; on the back stack when addToBackStack
	 */
	public void addFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
		if (isClosing()) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag);
		if (addToBackStack) ft.addToBackStack(tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Remove the fragment with the tag; a blank or absent tag removes nothing
	 */
	public void removeFragment(String tag) {
		Fragment fragment = tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null || isClosing()) return;
		getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	}
}
