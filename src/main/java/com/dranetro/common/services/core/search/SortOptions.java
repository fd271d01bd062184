/*
 * Reads the sort labels from the string array resource that AppConstants names, and picks one
 * label by its sort index.
 */
package com.dranetro.common.services.core.search;

import android.content.Context;

import com.dranetro.common.AppConstants;
import com.dranetro.common.api.util.StringResources;

/**
 * SortOptions - the orders the search results can be listed in: 0 as the service ranks them,
 * 1 newest first, 2 nearest first, 3 by job title, 4 by employer.
 */
public class SortOptions {

	public static String[] getLabels(Context context) {
		return StringResources.getStringArray(context, AppConstants.sortOptions);
	}

	// An order outside the list reads as the first one
	public static String getLabel(Context context, int sortOrder) {
		String[] labels = getLabels(context);
		// Example: with five labels, index 3 gives the fourth label, while 7 or -1 gives the
		// first.
		return labels[sortOrder >= 0 && sortOrder < labels.length ? sortOrder : 0];
	}
}
