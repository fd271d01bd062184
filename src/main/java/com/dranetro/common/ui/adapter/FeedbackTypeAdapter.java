/*
 * Builds spinner rows from the stock Android spinner layouts, one string per item. Only the closed
 * spinner's text is recoloured.
 */
package com.dranetro.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.views.utils.ViewUtils;

/**
 * FeedbackTypeAdapter - the feedback screen's type spinner; each item is the type's label.
 */
public class FeedbackTypeAdapter extends ArrayAdapter<String> {

	public FeedbackTypeAdapter(Context context, String[] types) {
		// The closed spinner uses simple_spinner_item, the open list simple_spinner_dropdown_item.
		super(context, android.R.layout.simple_spinner_item, types);
		// getDropDownView is not overridden, so rows in the open list keep the dropdown layout's
		// own text colour.
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * The chosen type shows on the spinner's primary colour, so it is written in the background colour
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the root of simple_spinner_item is a TextView.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTextColor(ViewUtils.getColor(getContext(), ColorIds.background));
		return view;
	}
}
