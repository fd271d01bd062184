package com.dranetro.common.filebrowser;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.TraceListener;
import com.dranetro.common.views.utils.ViewUtils;

/**
 * BaseFragment - foundation class for Fragments in the application
 * 
 * Passes trace entries to a host that implements TraceListener and offers small view helpers to its subclasses.
 */
public class BaseFragment extends Fragment {

	// Fragment callback interface
	private TraceListener callback = null;

	/**
	 * Pass a record to the host's trace
	 * 
	 * @param trace - String parameter added to the trace
	 */
	protected void addTrace(String trace) {
		
		// The log line runs on every call, even when no host listens. The entry itself only
		// reaches a host that implemented TraceListener at attach time; otherwise it is dropped.
		AppLogger.getInstance().i("GMo", "addFragmentTrace - START"); 
		
		// Add the entry to the trace if a host is listening
		if (callback != null) callback.appendTrace(trace);
		
	}
	
	/**
	 * Hide the display keyboard
	 */
	protected boolean hideKeyboard() {
		
		// Check for a view
		if (this.getView() == null) return false;
		
		// Hide the keyboard
		ActivityThemer.hideKeyboard(this.getView(), this.getActivity());
		
		// Done - return
		return true;
		
	}

	/**
	 * On hardware back button pressed behavior
	 */
	public void handleBackPressed() {

		// Log the function entry
		AppLogger.getInstance().i("GMo", "onHardwareActionDetected - START");

		// add the activity to the trace
		this.addTrace("onBackPressed");

	}
	
	/**
	 * Subclasses call this to opt in; it passes true to setHasOptionsMenu. No method in this class passes false,
	 * so a subclass that needs to turn it off must call setHasOptionsMenu itself.
	 */
	protected void enableBackHandling() {
		
		// Turn on the fragment option set through setHasOptionsMenu
		this.setHasOptionsMenu(true);
		
	}

	/**
	 * Utility function for applying a style to a view based on its ID
	 * 
	 * @param targetViewId - The ID resource of the view to be styled
	 * @param drawableId - The ID of the drawable to be applied
	 */
	protected void applyViewStyle(int targetViewId, int drawableId, int tintColor) {
		
		// Check for a valid view
		if (getView() == null) return;

		// If the required view is present apply the style
		if (getView().findViewById(targetViewId) != null) ViewUtils.applyStyle(getView().findViewById(targetViewId), ViewUtils.buildStyle(getActivity(), drawableId, tintColor, 1, 0, true));

	} 
	
	/**
	 * Set the content description of a view within the fragment
	 * 
	 * @param targetViewId - The ID resource of the view
	 * @param description - A string identifying the view
	 */
	protected void setViewDescription(int targetViewId, String description) {
		
		// Check for a valid view
		if (getView() == null) return;

		// If the required view is present add the string as the content description
		if (getView().findViewById(targetViewId) != null) getView().findViewById(targetViewId).setContentDescription(description);

	} 
	
	/**
	 * Overridden onActivityCreated method; only calls the superclass.
	 * 
	 * @param bundle - The bundle handed to the fragment
	 */
	@Override
	public void onActivityCreated(Bundle bundle) {

		// Call the superclass
		super.onActivityCreated(bundle);

	}
	
	/**
	 * Overridden onAttach method.
	 * 
	 * @param activity - The context the fragment is attached to
	 */
	@Override
	public void onAttach(Context activity) {

		// If the host listens for traces, keep it as the interface variable
		if (activity instanceof TraceListener) callback = (TraceListener)activity;

		//Call the superclass function
		super.onAttach(activity);

	}

}
