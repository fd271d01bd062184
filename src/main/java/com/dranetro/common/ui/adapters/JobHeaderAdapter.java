/*
 * Holds its own copy of the job headers and fills three-line rows from it. addJobs swaps the whole
 * list and refreshes the view. createRow builds a row once, and getView afterwards only rewrites
 * its text. Both must agree on three TextView children, in order: title, employer, place.
 */
package com.dranetro.common.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * JobHeaderAdapter - the rows of a job list: each job's title, employer, place and posting date.
 */
public class JobHeaderAdapter extends BaseAdapter {

	private final Context context;
	private final List<VosJobSearchHeader> jobs = new ArrayList<VosJobSearchHeader>();

	public JobHeaderAdapter(Context context, List<VosJobSearchHeader> jobs) {
		this.context = context;
		// A null list leaves the adapter empty.
		if (jobs != null) this.jobs.addAll(jobs);
	}

	/**
	 * Show these jobs in place of the ones listed
	 */
	public void addJobs(List<VosJobSearchHeader> newJobs) {
		jobs.clear();
		// A null list empties the adapter.
		if (newJobs != null) jobs.addAll(newJobs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any LinearLayout passed back is taken to be one that createRow built; its first three
		// children are cast to TextView.
		LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : createRow();
		// The place line joins city and state with a comma and adds a middle dot and the posting
		// date only when the date is not null, for example "Austin, TX" without one.
		VosJobSearchHeader job = jobs.get(position);
		((TextView) row.getChildAt(0)).setText(job.getTitle());
		((TextView) row.getChildAt(1)).setText(job.getEmployer());
		((TextView) row.getChildAt(2)).setText(job.getCity() + ", " + job.getState() + (job.getDatePosted() != null ? "  \u00b7  " + job.getDatePosted() : ""));
		return row;
	}

	private LinearLayout createRow() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		// 10dp of padding on every side at the density AppSettings stores.
		int padding = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
		row.setPadding(padding, padding, padding, padding);
		// Child 0, the title, is 16sp bold in the theme colour. Children 1 and 2 are 14sp in the
		// text colour.
		for (int i = 0; i < 3; i++) {
			TextView text = new TextView(context);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? 16.0F : 14.0F);
			text.setTextColor(i == 0 ? ViewUtils.getThemeColor(context) : ViewUtils.getColor(context, ColorIds.text));
			if (i == 0) text.setTypeface(Typeface.DEFAULT_BOLD);
			row.addView(text);
		}
		return row;
	}
}
