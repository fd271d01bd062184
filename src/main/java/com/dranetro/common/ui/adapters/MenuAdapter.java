/*
 * Keeps a list of MenuIcons alongside the items, one slot per position, each null until the
 * listener fills it through getIcons. updateItems resets every slot to null, so icons are asked
 * for again after the items change. Rows are built anew on each getView. A position's icon is
 * asked for each time its row is drawn, until its slot is filled.
 */
package com.dranetro.common.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.data.ImageLoadListener;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.view.icons.MenuIcons;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MenuAdapter - the app menu's rows: icon, title and description. A row without its icons asks
 * the ImageLoadListener for them.
 */
public class MenuAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<MenuItem> items;
	/**
	 * Always the same length as items after updateItems; a filled slot is drawn for that position
	 * on every later getView.
	 */
	private final List<MenuIcons> icons = new ArrayList<MenuIcons>();
	private final ImageLoadListener listener;
	private final int iconSize;
	private boolean loggedIn;

	public MenuAdapter(Context context, ArrayList<MenuItem> items, ImageLoadListener listener, int iconSize, boolean loggedIn, boolean notify) {
		this.context = context;
		this.listener = listener;
		this.iconSize = iconSize;
		this.loggedIn = loggedIn;
		updateItems(items, false, notify);
	}

	/**
	 * Returns the adapter's own list, not a copy, so setting a slot here changes what the next
	 * getView draws.
	 */
	public List<MenuIcons> getIcons() {
		return icons;
	}

	public void setLoggedIn(boolean loggedIn, boolean notify) {
		this.loggedIn = loggedIn;
		if (notify) notifyDataSetChanged();
	}

	public void updateItems(ArrayList<MenuItem> items, boolean resetIcons, boolean notify) {
		// The caller's list is kept, not copied, so its later changes show on the next refresh.
		this.items = items;
		icons.clear();
		// One null per item lets icons.get(position) and set(position) work for every row.
		for (int i = 0; i < items.size(); i++) icons.add(null);
		if (notify) notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = items.get(position);
		LinearLayout row = new LinearLayout(context);
		// The padding is a quarter of the icon size, for example 12 px for an icon of 48.
		int pad = iconSize / 4;
		row.setPadding(pad, pad, pad, pad);
		ImageView icon = new ImageView(context);
		// The listener may set the icons while it is asked, so they show in this same pass
		if (icons.get(position) == null && listener != null) listener.onImageRequested(item.getType(), position);
		if (icons.get(position) != null) icon.setImageDrawable(icons.get(position).getIcon());
		row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText(item.getTitle());
		title.setTypeface(null, Typeface.BOLD);
		title.setTextColor(ViewUtils.getColor(context, ColorIds.background));
		texts.addView(title);
		String description = item.getDescription();
		// The description line is added only when it is present and differs from the title, so an
		// item whose two texts match shows one line.
		if (description != null && !description.equals(item.getTitle())) {
			TextView desc = new TextView(context);
			desc.setText(description);
			desc.setTextColor(ViewUtils.getColor(context, ColorIds.titleBackground));
			texts.addView(desc);
		}
		row.addView(texts);
		return row;
	}
}
