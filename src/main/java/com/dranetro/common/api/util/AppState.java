/*
 * Holds the state shared between screens in one process-wide instance. Screens store the search
 * criteria, layout, sort order and the jobs being viewed or applied to, then read them back later.
 * Nothing here is saved, so it all ends with the process. Fields start as null or 0 until a screen
 * sets them.
 */
package com.dranetro.common.api.util;

import com.dranetro.common.services.core.search.SearchCriteria;
import com.dranetro.common.services.geography.model.SearchLocation;
import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;

/**
 * AppState - what the app holds while it runs: the search criteria, the saved search place and
 * position, and the user's current position.
 */
public class AppState {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final AppState instance = new AppState();

	private SearchCriteria searchCriteria;
	/**
	 * searchLocation, latLng and currentLocation have no setters in this class, so they keep null
	 * and their getters return null.
	 */
	private SearchLocation searchLocation;
	private GeoCoordinates latLng;
	private GeoCoordinates currentLocation;
	// How the results are laid out (0 auto, 1 mostly list, 2 all list, 3 mostly map) and ordered (SortOptions)
	private int layoutMode;
	/**
	 * Both start at 0, so a new run lays out results in auto mode.
	 */
	private int sortOrder;
	// How to apply to the job being applied to, and the resume a picker chose for it (the resume
	// picker, request 202, is outside this part of the app: none is chosen)
	private VosJobApplicationDetailResponse applicationDetail;
	private ResumeItem selectedResume;
	// The job whose detail is shown, and the last job marked at the service as one the user applies to
	private VosJobDetailHeader currentJobDetail;
	private VosJobDetailHeader lastMarkedJob;

	public static AppState getInstance() {
		return instance;
	}

	public SearchCriteria getSearchCriteria() {
		return searchCriteria;
	}

	public void setSearchCriteria(SearchCriteria searchCriteria) {
		this.searchCriteria = searchCriteria;
	}

	public int getLayoutMode() {
		return layoutMode;
	}

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCurrentJobDetail(VosJobDetailHeader currentJobDetail) {
		this.currentJobDetail = currentJobDetail;
	}

	public VosJobDetailHeader getLastMarkedJob() {
		return lastMarkedJob;
	}

	public void setLastMarkedJob(VosJobDetailHeader lastMarkedJob) {
		// Replaces any job marked before; only the last one is kept.
		this.lastMarkedJob = lastMarkedJob;
	}

	public SearchLocation getSearchLocation() {
		return searchLocation;
	}

	/**
	 * @return the position the searches are made around
	 */
	public GeoCoordinates getLatLng() {
		return latLng;
	}

	/**
	 * @return the user's position as last known
	 */
	public GeoCoordinates getCurrentLocation() {
		return currentLocation;
	}

	public VosJobApplicationDetailResponse getApplicationDetail() {
		return applicationDetail;
	}

	public void setApplicationDetail(VosJobApplicationDetailResponse applicationDetail) {
		this.applicationDetail = applicationDetail;
	}

	public ResumeItem getSelectedResume() {
		return selectedResume;
	}
}
