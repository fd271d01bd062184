/*
 * Groups search results into map pins by their exact coordinates. Each pin keeps a place label and
 * the jobs found there. Pins are serializable, so one can travel as a fragment argument, as
 * showJobPin in the activity does.
 */
package com.dranetro.common.services.geography.model;

import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MapJobPin - one place on the results map and the jobs found there.
 */
public class MapJobPin implements Serializable {

	private final String place;
	private final ArrayList<VosJobSearchHeader> jobs = new ArrayList<VosJobSearchHeader>();

	public MapJobPin(String place) {
		this.place = place;
	}

	/**
	 * The pins of a result list, in the order their places first occur: jobs at the same position
	 * share a pin, and jobs without a position (0 on either axis) have none
	 */
	public static List<MapJobPin> group(List<VosJobSearchHeader> jobs) {
		// The LinkedHashMap keeps the pins in the order their positions are first seen, keyed by
		// the coordinate text.
		Map<String, MapJobPin> pins = new LinkedHashMap<String, MapJobPin>();
		for (VosJobSearchHeader job : jobs) {
			if (job.getLatitude() == 0 || job.getLongitude() == 0) continue;
			String position = job.getLatitude() + "," + job.getLongitude();
			// The label comes from the first job at the position. Example: jobs A and C at
			// 40.1,-75.2 share one pin labelled by A's city and state, while B at 0,-75 is
			// skipped.
			if (!pins.containsKey(position)) pins.put(position, new MapJobPin(job.getCity() + ", " + job.getState()));
			pins.get(position).jobs.add(job);
		}
		return new ArrayList<MapJobPin>(pins.values());
	}

	public ArrayList<VosJobSearchHeader> getJobs() {
		return jobs;
	}

	@Override
	public String toString() {
		return place + " (" + jobs.size() + ")";
	}
}
