package com.dranetro.common.services.core.search;

import com.dranetro.common.services.core.detail.DetailFilter;
import com.dranetro.common.services.occ.model.OccupationFilter;
import com.dranetro.common.services.occ.model.OnetData;

import java.io.Serializable;

/**
 * SearchCriteria - what the user searches for: keywords and their mode ("A" all, "O" any, "E"
 * exact), the fields they are looked for in, the place and distance, the posting window ("DAY",
 * "WEEK", "MONTH", "YEAR" or a number of days) and the occupations.
 */
public class SearchCriteria implements Serializable {

	private String keywords;
	private String keywordMode;
	private String searchFields;
	private String city;
	private String state;
	private String zip;
	private String county;
	private int searchArea;
	private int distance;
	private String datePosted;
	private OnetData selectedOnet;
	private OccupationFilter occupationFilter;
	private DetailFilter detailFilter;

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
}
