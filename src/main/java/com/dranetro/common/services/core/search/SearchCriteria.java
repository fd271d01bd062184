/*
 * Collects a job search's settings into one serializable object. The keyword constructor fills in
 * search defaults, and setLocation keeps city, state, zip and the search area it derives from them
 * consistent. getLocationText builds the displayed place from whichever parts are set. The
 * occupation and detail filters are only read here, and toString gives a one-line text form.
 */
package com.dranetro.common.services.core.search;

import android.content.Context;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.core.detail.DetailFilter;
import com.dranetro.common.services.occ.model.OccupationFilter;
import com.dranetro.common.services.occ.model.OnetData;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;

import java.io.Serializable;

/**
 * SearchCriteria - what the user searches for: keywords and their mode ("A" all, "O" any, "E"
 * exact), the fields they are looked for in, the place and distance, the posting window ("DAY",
 * "WEEK", "MONTH", "YEAR" or a number of days) and the occupations, and the job type (1..8, 0
 * any), job time key, minimum salary in thousands and resume the results are meant for.
 */
public class SearchCriteria implements Serializable {

	private String keywords;
	private String keywordMode;
	private String searchFields;
	private String city;
	private String state;
	private String zip;
	private String county;
	/**
	 * 3 for a zip, 2 for a city, -1 for a state alone, and 0 until setLocation runs.
	 */
	private int searchArea;
	private int distance;
	private String datePosted;
	private OnetData selectedOnet;
	private OccupationFilter occupationFilter;
	private DetailFilter detailFilter;
	/**
	 * 0 until set, which means any job type.
	 */
	private int jobType;
	private String jobTime;
	private String salary;
	private String postedAfter;
	private ResumeItem resume;

	// Keywords looked for in titles and descriptions, any of them, over the past week
	public SearchCriteria(String keywords) {
		// The location fields stay null and searchArea stays 0 until setLocation is called.
		this.keywords = keywords;
		this.keywordMode = "O";
		this.searchFields = "TD";
		this.distance = 25;
		this.datePosted = "WEEK";
	}

	// No keywords, in the site's default state
	public static SearchCriteria createDefault(Context context) {
		SearchCriteria criteria = new SearchCriteria("");
		// Empty city and zip leave only the state, so the search area becomes -1.
		criteria.setLocation("", StringResources.getString(context, StringIds.defaultStateId), "");
		return criteria;
	}

	public void setKeywords(String keywords) { this.keywords = keywords; }
	public void setKeywordMode(String keywordMode) { this.keywordMode = keywordMode; }
	public void setSearchFields(String searchFields) { this.searchFields = searchFields; }
	public void setDistance(int distance) { this.distance = distance; }
	public void setDatePosted(String datePosted) { this.datePosted = datePosted; }
	public void setPostedAfter(String postedAfter) { this.postedAfter = postedAfter; }
	public int getJobType() { return jobType; }
	public void setJobType(int jobType) { this.jobType = jobType; }
	public String getJobTime() { return jobTime; }
	public void setJobTime(String jobTime) { this.jobTime = jobTime; }
	public String getSalary() { return salary; }
	public void setSalary(String salary) { this.salary = salary; }
	public ResumeItem getResume() { return resume; }
	public void setResume(ResumeItem resume) { this.resume = resume; }

	/**
	 * Search around a city or a zip in a state: the search area is 3 for a zip, 2 for a city and
	 * -1 for the state alone.
	 */
	public void setLocation(String city, String state, String zip) {
		this.city = city;
		this.state = state;
		this.zip = zip;
		// Each new place clears the county, so an earlier county never carries over to a new city.
		this.county = "";
		// A zip takes precedence over a city: a city with zip 12345 gives 3, a city alone gives 2,
		// and only a state gives -1.
		this.searchArea = !isBlank(zip) ? 3 : !isBlank(city) ? 2 : -1;
	}

	// "City, ST 12345" from the parts that are set; withCounty adds the county after the city
	public String getLocationText(boolean withCounty) {
		// Blank parts are skipped and the rest trimmed, so city " Springfield " with state IL
		// gives "Springfield, IL", and a zip alone gives just the zip with no leading space.
		StringBuilder text = new StringBuilder(isBlank(city) ? "" : city.trim());
		if (withCounty && !isBlank(county)) text.append(text.length() > 0 ? ", " : "").append(county.trim());
		if (!isBlank(state)) text.append(text.length() > 0 ? ", " : "").append(state.trim());
		// The zip follows after a space rather than a comma.
		if (!isBlank(zip)) text.append(text.length() > 0 ? " " : "").append(zip.trim());
		return text.toString();
	}

	private static boolean isBlank(String value) {
		// A value of only whitespace counts as blank, like null.
		return value == null || "".equals(value.trim());
	}

	public String getKeywords() { return keywords; }
	public String getKeywordMode() { return keywordMode; }
	public String getSearchFields() { return searchFields; }
	public String getCity() { return city; }
	public String getState() { return state; }
	public String getZip() { return zip; }
	public String getCounty() { return county; }
	public int getSearchArea() { return searchArea; }
	public int getDistance() { return distance; }
	public String getDatePosted() { return datePosted; }
	public OnetData getSelectedOnet() { return selectedOnet; }
	public OccupationFilter getOccupationFilter() { return occupationFilter; }
	public DetailFilter getDetailFilter() { return detailFilter; }

	@Override
	public String toString() {
		// Uses the form of the place that includes the county. The filters, resume and postedAfter
		// are left out.
		return "SearchCriteria[keywords=" + keywords + ", mode=" + keywordMode + ", fields=" + searchFields + ", place=" + getLocationText(true)
				+ ", distance=" + distance + ", posted=" + datePosted + ", jobType=" + jobType + ", jobTime=" + jobTime + ", salary=" + salary + "]";
	}
}
