/*
 * Lists StorageItems, one plain TextView per row, and reuses convertView when it is a TextView.
 * The caller appends or clears items, and neither method notifies, so the caller must call
 * notifyDataSetChanged afterwards. Each row reads its selection from the item itself; the adapter
 * keeps no selection state.
 */
package com.dranetro.common.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.services.storage.model.StorageItem;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * FileListAdapter - the rows of a directory listing: a directory's name ends in "/", the
 * selected file is highlighted.
 */
public class FileListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<StorageItem> items = new ArrayList<StorageItem>();

	public FileListAdapter(Context context, StorageItem[] items) {
		this.context = context;
		// A null array leaves the list empty; addItems itself would fail on null, since
		// Arrays.asList needs an array.
		if (items != null) addItems(items);
	}

	public void clearItems() {
		items.clear();
	}

	public void addItems(StorageItem[] newItems) {
		// Appends after the existing items in array order, keeping any duplicates.
		items.addAll(Arrays.asList(newItems));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public StorageItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		StorageItem item = items.get(position);
		// The padding is scaled with the display density from the resources, not the one
		// AppSettings stores.
		int pad = ViewUtils.scaleToPixels(12, context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		row.setTextSize(16);
		// Only directories get a trailing slash, for example "docs/" beside "resume.pdf".
		row.setText(item.getFile().getName() + (item.getFile().isDirectory() ? "/" : ""));
		row.setTextColor(ViewUtils.getTextColor(context));
		// The colour is set on every call, so a reused row never keeps another item's highlight.
		row.setBackgroundColor(ViewUtils.getColor(context, item.isSelected() ? ColorIds.titleBackground : ColorIds.background));
		return row;
	}
}
