/*
 * Shows a list of FilterUpdate values, kept by reference rather than copied, so the caller's
 * changes appear on the next refresh. Each row is a TextView, reused from convertView when it is
 * one.
 */
package com.dranetro.common.ui.adapters.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.services.core.search.FilterUpdate;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.ArrayList;

/**
 * FilterAdapter - the rows of a filter picker, one FilterUpdate each, shown by its name.
 */
public class FilterAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<FilterUpdate> values;

	public FilterAdapter(Context context, ArrayList<FilterUpdate> values) {
		this.context = context;
		// A null list becomes an empty one, giving an empty picker.
		this.values = values != null ? values : new ArrayList<FilterUpdate>();
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows get their padding, style and text again on every call, so no earlier value's
		// text remains.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 15dp on every side at the density AppSettings stores.
		int padding = ViewUtils.dpToPx(15, AppSettings.getInstance().getDensity());
		row.setPadding(padding, padding, padding, padding);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		row.setTextColor(ViewUtils.getColor(context, ColorIds.text));
		row.setText(values.get(position).getSelectionAlias());
		return row;
	}
}
