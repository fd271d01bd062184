/*
 * Turns an int pattern into cells of equal height, one per entry, each coloured by its value. The
 * pattern and the clickable flag are fixed at construction, so the grid draws the same each time.
 */
package com.dranetro.common.ui.adapter.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.views.utils.ViewUtils;

/**
 * GridAdapter - the cells of a decorative grid: each pattern entry is one cell, 0 drawn in the
 * primary colour and 1 in the accent colour. The cells take taps only when clickable.
 */
public class GridAdapter extends BaseAdapter {

	private final Context context;
	private final int[] pattern;
	private final boolean clickable;

	public GridAdapter(Context context, int[] pattern, boolean clickable) {
		this.context = context;
		// A null pattern becomes an empty one, so the grid shows no cells instead of failing on
		// length.
		this.pattern = pattern != null ? pattern : new int[0];
		this.clickable = clickable;
	}

	@Override
	public int getCount() {
		return pattern.length;
	}

	@Override
	public Object getItem(int position) {
		// The entry is returned boxed as an Integer.
		return pattern[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// All cells are enabled or none are. With clickable false the grid treats every cell as
		// disabled and sends no item clicks.
		return clickable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : new View(context);
		// Each cell is 50dp tall at the density AppSettings stores, for example 100 px at density
		// 2.
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(50, AppSettings.getInstance().getDensity())));
		// Only 0 is drawn in primary; any other value, not only 1, is drawn in accent.
		cell.setBackgroundColor(ViewUtils.getColor(context, pattern[position] == 0 ? ColorIds.primary : ColorIds.accent));
		return cell;
	}
}
