/*
 * Copies the given nodes into its own list and builds a fresh row on every getView, ignoring
 * convertView. The checkbox writes straight into its node, so the ticks live in the shared
 * ResumeNode objects and survive a redraw. clearItems and addItems change the list, but only
 * addItems notifies the view. Every row event goes to the listener, which gets the node's name for
 * ticks and the position for taps.
 */
package com.dranetro.common.ui.adapter.resume;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.session.callback.NodeListListener;
import com.dranetro.common.views.utils.ViewUtils;

import core.data.model.resume.node.ResumeNode;

import java.util.ArrayList;

/**
 * NodeListAdapter - rows of resume sections, each with a box ticked when the resume shows the
 * section (a section the user may not change has its box disabled). The ticks are kept in the
 * nodes; taps, long presses and ticks go to the listener.
 */
public class NodeListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<ResumeNode> nodes = new ArrayList<ResumeNode>();
	private final NodeListListener listener;

	public NodeListAdapter(Context context, ArrayList<ResumeNode> nodes, int mode, NodeListListener listener, boolean notify) {
		this.context = context;
		this.listener = listener;
		// Only the list is copied: later changes to the caller's list don't reach the adapter, but
		// the nodes themselves are the same objects.
		this.nodes.addAll(nodes);
	}

	public void clearItems() {
		// Does not notify. Follow it with addItems, which does, or the view may keep using the old
		// count.
		nodes.clear();
	}

	public void addItems(ArrayList<ResumeNode> items) {
		nodes.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public ResumeNode getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ResumeNode node = nodes.get(position);
		// The listener is attached after setChecked, so setting the starting state does not fire
		// onCheckedChange.
		CheckBox box = new CheckBox(context);
		box.setChecked(node.getSelectionStatus());
		box.setEnabled(node.isEditable());
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// The node is updated before the listener is called, so the listener sees the new
				// status if it reads the node.
				node.setSelectionStatus(checked);
				listener.onCheckedChange(node.getName(), checked);
			}
		});
		TextView name = new TextView(context);
		name.setText(node.getName());
		name.setTextSize(16);
		name.setTextColor(ViewUtils.getTextColor(context));
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// The minimum height is the icon size plus 16 raw pixels, not 16dp.
		row.setMinimumHeight(ViewUtils.getIconSize(context) + 16);
		row.setBackgroundColor(ViewUtils.getColor(context, ColorIds.background));
		row.addView(box);
		row.addView(name);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// parent is cast to AdapterView, which holds when the adapter backs a ListView or
				// another AdapterView. The position is passed as the id as well, matching
				// getItemId.
				listener.onItemClick((AdapterView<?>) parent, v, position, position);
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				listener.onItemLongClick(v, position, position);
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
		return row;
	}
}
