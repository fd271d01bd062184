package com.dranetro.gsimobilewslib.search.requests;

import com.dranetro.gsimobilewslib.search.responses.VosJobSearchResponse;
import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import core.mobile.base.util.date.DateUtils;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * VosJobSearchRequest - a job search: keywords and how to match them, the place (city, county,
 * state, zip or a position) and radius, the occupation codes, and the posting window.
 */
public class VosJobSearchRequest extends VosUserConnectionRequest {

	private boolean allowStateSearches;
	private String andOrExact;
	private String keywords;
	private String city;
	private String county;
	private String state;
	private String zip;
	private GeoCoordinates latLng;
	private int searchArea;
	private String onetCodeList;
	private String socGroupList;
	private int radius;
	private String searchPeriod;
	private String sinceDate;
	private String searchFields;
	private boolean advancedSearch;
	private boolean mocSearch;
	private boolean startup;
	private boolean limited;
	private boolean radiusSearch;
	private boolean veteranJobsOnly;

	public void setAllowStateSearches(boolean allowStateSearches) { this.allowStateSearches = allowStateSearches; }
	public void setAndOrExact(String andOrExact) { this.andOrExact = andOrExact; }
	public String getAndOrExact() { return andOrExact; }
	public void setKeywords(String keywords) { this.keywords = keywords; }
	public String getKeywords() { return keywords; }
	public void setCity(String city) { this.city = city; }
	public String getCity() { return city; }
	public void setCounty(String county) { this.county = county; }
	public String getCounty() { return county; }
	public void setState(String state) { this.state = state; }
	public String getState() { return state; }
	public void setZip(String zip) { this.zip = zip; }
	public String getZip() { return zip; }
	public void setLatLng(GeoCoordinates latLng) { this.latLng = latLng; }
	public void setSearchArea(int searchArea) { this.searchArea = searchArea; }
	public void setOnetCodeList(String onetCodeList) { this.onetCodeList = onetCodeList; }
	public String getOnetCodeList() { return onetCodeList; }
	public void setSocGroupList(String socGroupList) { this.socGroupList = socGroupList; }
	public String getSocGroupList() { return socGroupList; }
	public void setRadius(int radius) { this.radius = radius; }
	public int getRadius() { return radius; }
	public void setSearchPeriod(String searchPeriod) { this.searchPeriod = searchPeriod; }
	public void setSinceDate(String sinceDate) { this.sinceDate = sinceDate; }
	public String getSinceDate() { return sinceDate; }
	public void setSearchFields(String searchFields) { this.searchFields = searchFields; }
	public String getSearchFields() { return searchFields; }
	public void setIsAdvancedSearch(boolean advancedSearch) { this.advancedSearch = advancedSearch; }
	public void setIsMocSearch(boolean mocSearch) { this.mocSearch = mocSearch; }
	public void setIsStartup(boolean startup) { this.startup = startup; }
	public void setLimited(boolean limited) { this.limited = limited; }
	public void setRadiusSearch(boolean radiusSearch) { this.radiusSearch = radiusSearch; }
	public void setVeteranJobsOnly(boolean veteranJobsOnly) { this.veteranJobsOnly = veteranJobsOnly; }

	/**
	 * Set the search area from the location fields: 3 for zip and state, 2 for city and state,
	 * 4 for county and state. Without a state and one of those the area is left as it is.
	 */
	public void checkSearchArea() {
		if (isBlank(state)) return;
		if (!isBlank(zip)) {
			searchArea = 3;
		} else if (!isBlank(city)) {
			searchArea = 2;
		} else if (!isBlank(county)) {
			searchArea = 4;
		}
	}

	/**
	 * Set the since date to today moved by the given number of days (negative is the past).
	 */
	public void generateSinceDate(int days) {
		Calendar calendar = DateUtils.getCalendar();
		calendar.add(Calendar.DAY_OF_YEAR, days);
		sinceDate = new DateUtils().formatDate(0, calendar.getTime());
	}

	private static boolean isBlank(String value) {
		return value == null || "".equals(value.trim());
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("AllowStateSearches", allowStateSearches);
			json.put("AndOrExact", andOrExact);
			json.put("Keywords", keywords);
			json.put("City", city);
			json.put("County", county);
			json.put("State", state);
			json.put("Zip", zip);
			if (latLng != null) {
				json.put("Lat", latLng.getLat());
				json.put("Lng", latLng.getLng());
			}
			json.put("SearchArea", searchArea);
			json.put("OnetCodeList", onetCodeList);
			json.put("SocGroupList", socGroupList);
			json.put("Radius", radius);
			json.put("SearchPeriod", searchPeriod);
			json.put("SinceDate", sinceDate);
			json.put("SearchFields", searchFields);
			json.put("IsAdvancedSearch", advancedSearch);
			json.put("IsMocSearch", mocSearch);
			json.put("IsStartup", startup);
			json.put("Limited", limited);
			json.put("RadiusSearch", radiusSearch);
			json.put("VeteranJobsOnly", veteranJobsOnly);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	@Override
	public String getBody() {
		return toJson().toString();
	}

	@Override
	public ResponseBase createResponse() {
		return new VosJobSearchResponse();
	}
}
