/*
 * Fluent builder over a single TextView created in the constructor. Each setter applies its value
 * at once and returns the builder, and build hands back that same instance. Calling build twice
 * yields the same view, and setters called after build still change it.
 */
package com.dranetro.common.views.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ViewBuilder - builds a TextView one property at a time; its text is vertically centred unless
 * a gravity is given.
 */
public class ViewBuilder {

	private final TextView view;

	public ViewBuilder(Context context) {
		view = new TextView(context);
		view.setGravity(Gravity.CENTER_VERTICAL);
	}

	public ViewBuilder text(CharSequence text) { view.setText(text); return this; }
	public ViewBuilder id(int id) { view.setId(id); return this; }
	public ViewBuilder layoutParams(ViewGroup.LayoutParams params) { view.setLayoutParams(params); return this; }
	public ViewBuilder clickListener(View.OnClickListener listener) { view.setOnClickListener(listener); return this; }
	public ViewBuilder description(CharSequence description) { view.setContentDescription(description); return this; }
	public ViewBuilder textColor(int color) { view.setTextColor(color); return this; }
	/**
	 * The size is read as scaled pixels, so it follows the user's font scale; textSize(14) gives
	 * 14 sp.
	 */
	public ViewBuilder textSize(int sp) { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); return this; }
	public ViewBuilder gravity(int gravity) { view.setGravity(gravity); return this; }
	public ViewBuilder typeface(Typeface typeface) { view.setTypeface(typeface); return this; }

	public TextView build() {
		return view;
	}
}
