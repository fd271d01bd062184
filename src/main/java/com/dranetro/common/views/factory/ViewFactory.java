/*
 * Static helpers that build the header bars, text buttons, titles, dividers, images and root
 * layouts of screens laid out in code, each returned with its RelativeLayout params already set.
 * Many methods are aliases that forward to one builder (createTitle, createRootLayout,
 * createToolbar, createBackButton), so a change there reaches every alias. createScreenHeader is
 * the composed case: a primary-coloured toolbar holding a back button, a centred title and a
 * right-hand button that all share one click listener. Colours come from ViewUtils, and sizes come
 * from resources or from dp scaled by the density AppSettings reports.
 */
package com.dranetro.common.views.factory;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.views.utils.ViewUtils;

/**
 * ViewFactory - the bars, buttons and layouts that the screens build in code.
 */
public class ViewFactory {

	/**
	 * Reads a dimension resource and converts it to whole pixels for the current display.
	 */
	public static int getDimension(Context context, int dimenId) {
		return context.getResources().getDimensionPixelSize(dimenId);
	}

	public static TextView createTitleView(Context context, int gravity, int textColor, String text, int bgColor) { return createTitle(context, gravity, textColor, text, bgColor); }

	/**
	 * A container with the id, background colour and layout params given
	 */
	public static RelativeLayout createContainer(Context context, int id, int bgColor, RelativeLayout.LayoutParams params) {
		RelativeLayout container = new RelativeLayout(context);
		container.setId(id);
		container.setBackgroundColor(bgColor);
		container.setLayoutParams(params);
		return container;
	}

	public static RelativeLayout createToolbar(Context context, int id, int bgColor, int height, int width) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setId(id);
		bar.setBackgroundColor(bgColor);
		// Width and height go straight into the params, so each may be an exact pixel size or
		// MATCH_PARENT/WRAP_CONTENT; the rule then pins the bar to the top of its RelativeLayout
		// parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bar.setLayoutParams(params);
		return bar;
	}

	// The resume screens pass a width of 0 for the full width
	public static RelativeLayout createHeader(Context context, int id, int bgColor, int height, int width) {
		// For example, a width of 0 becomes MATCH_PARENT, while a width of 480 stays a fixed 480
		// px bar.
		return createToolbar(context, id, bgColor, height, width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
	}

	/**
	 * Layout params of a header item: the given height, at the header's end and/or vertically
	 * centred, with margins left, top, right, bottom.
	 */
	public static RelativeLayout.LayoutParams createHeaderParams(int height, boolean alignEnd, boolean centerVertical, int[] margins) {
		// Width always wraps the content, and margins must hold at least four values or the
		// indexing below throws.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
		if (alignEnd) params.addRule(RelativeLayout.ALIGN_PARENT_END);
		if (centerVertical) params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(margins[0], margins[1], margins[2], margins[3]);
		return params;
	}

	public static TextView createTextView(Context context) { return new TextView(context); }

	public static TextView createBackButton(Context context, String label, View.OnClickListener listener) {
		TextView back = new TextView(context);
		// createTitleView replaces this id with navigationBack, so a lookup by back_button misses
		// that variant.
		back.setId(ResourceIds.back_button);
		back.setText(label);
		back.setTextColor(0xFFFFFFFF);
		// on the app's colour, so it shows on a light header too
		back.setBackgroundColor(context.getColor(ColorIds.primary));
		back.setGravity(Gravity.CENTER_VERTICAL);
		// The padding is 24 raw pixels on each side and is not scaled by density.
		back.setPadding(24, 0, 24, 0);
		back.setContentDescription(label);
		back.setOnClickListener(listener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The back button is pinned to the left edge and createButton pins its button to the
		// right, so both fit in one header with the title centred between them.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		back.setLayoutParams(params);
		return back;
	}

	public static View createLogo(Context context, int gravity, int size, String description, int bgColor) {
		TextView logo = new TextView(context);
		// The logo is text rather than an image: the app title in white on bgColor, centred in its
		// parent.
		logo.setId(ResourceIds.logo);
		logo.setText(StringResources.getString(context, StringIds.appTitle));
		logo.setTextColor(0xFFFFFFFF);
		logo.setBackgroundColor(bgColor);
		logo.setGravity(Gravity.CENTER);
		logo.setContentDescription(description);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		logo.setLayoutParams(params);
		return logo;
	}

	public static TextView createTitleText(Context context, int gravity, int textColor, String text, int bgColor) { return createTitle(context, gravity, textColor, text, bgColor); }

	public static RelativeLayout createRootLayout(Context context, int bgColor, View.OnClickListener listener, String tag) {
		// The layout fills its parent in both directions, and its listener gets taps that no child
		// handles itself.
		RelativeLayout root = new RelativeLayout(context);
		root.setBackgroundColor(bgColor);
		root.setTag(tag);
		root.setOnClickListener(listener);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}

	/**
	 * These overloads all forward to createRootLayout, and the three-argument one passes a null
	 * tag.
	 */
	public static RelativeLayout createClickableContainer(Context context, int bgColor, View.OnClickListener listener, String tag) { return createRootLayout(context, bgColor, listener, tag); }
	public static RelativeLayout createRoot(Context context, int bgColor, View.OnClickListener listener, String tag) { return createRootLayout(context, bgColor, listener, tag); }
	public static RelativeLayout createContainer(Context context, int bgColor, View.OnClickListener listener) { return createRootLayout(context, bgColor, listener, null); }

	public static View createDivider(Context context, int id, int belowId, int color, int height, int width, Object tag, boolean clickable) {
		// Width and height are raw pixels or layout constants, and the rule places the divider
		// below belowId in the RelativeLayout it is added to.
		View divider = new View(context);
		divider.setId(id);
		divider.setBackgroundColor(color);
		divider.setTag(tag);
		divider.setClickable(clickable);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.BELOW, belowId);
		divider.setLayoutParams(params);
		return divider;
	}

	public static RelativeLayout createContainer(Context context, int bgColor, View.OnClickListener listener, String tag) { return createRootLayout(context, bgColor, listener, tag); }

	/**
	 * The back control of a header whose label is the screen's title
	 */
	public static View createTitleView(Context context, String title, View.OnClickListener listener) {
		View back = createBackButton(context, title, listener);
		back.setId(ResourceIds.navigationBack);
		return back;
	}

	/**
	 * A header's title, centred in the bar
	 */
	public static TextView createTitle(Context context, int gravity, int textColor, String text, int bgColor) {
		TextView title = new TextView(context);
		title.setText(text);
		title.setTextColor(textColor);
		title.setBackgroundColor(bgColor);
		// Gravity.NO_GRAVITY falls back to centred text, which is what createScreenHeader relies
		// on for its title; any other gravity is used as given.
		title.setGravity(gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		title.setLayoutParams(params);
		return title;
	}

	/**
	 * A text button at the right end of a header
	 */
	public static View createButton(Context context, String label, View.OnClickListener listener) {
		TextView button = new TextView(context);
		// The right-hand button always takes the closeButton id, whatever its label.
		button.setId(ResourceIds.closeButton);
		button.setText(label);
		// The text here is the primary colour; createScreenHeader repaints it because its bar is
		// that same colour.
		button.setTextColor(ViewUtils.getThemeColor(context));
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setPadding(24, 0, 24, 0);
		button.setOnClickListener(listener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * The content of a scrolling screen: full width, as tall as its rows
	 */
	public static RelativeLayout createContentLayout(Context context, int bgColor, View.OnClickListener listener) {
		RelativeLayout content = new RelativeLayout(context);
		content.setBackgroundColor(bgColor);
		content.setOnClickListener(listener);
		// The height wraps the rows, so the content grows with them inside a scrolling parent.
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return content;
	}

	/**
	 * A 1dp divider line below the view belowId
	 */
	public static View createDivider(Context context, int id, int belowId) {
		// The line is 1 dp converted with the app's density, so at density 2.75 it is
		// Math.round(2.75) = 3 px tall. It spans the parent's width and is not clickable.
		return createDivider(context, id, belowId, ViewUtils.getColor(context, ColorIds.divider), ViewUtils.dpToPx(1, AppSettings.getInstance().getDensity()), ViewGroup.LayoutParams.MATCH_PARENT, null, false);
	}

	/**
	 * An image, tinted with tintColor when it is not 0
	 */
	public static ImageView createImageView(Context context, int id, int drawableId, int tintColor, String description, ImageView.ScaleType scaleType, Object tag) {
		ImageView image = new ImageView(context);
		// An id of 0 leaves the view without an id.
		if (id != 0) image.setId(id);
		// A size of 0 keeps the drawable's own bounds, and tinting is requested, so a non-zero
		// tintColor is applied with SRC_IN.
		image.setImageDrawable(ViewUtils.loadDrawable(context, drawableId, 0, 1, tintColor, true));
		image.setContentDescription(description);
		image.setScaleType(scaleType);
		image.setTag(tag);
		return image;
	}

	public static ImageView.ScaleType getDefaultScaleType() {
		return ImageView.ScaleType.CENTER_INSIDE;
	}

	/**
	 * A screen's header bar in the theme colour: back on the left, the title, and a button on the right
	 */
	public static RelativeLayout createScreenHeader(Context context, String title, String buttonLabel, View.OnClickListener listener) {
		// The bar is full width, as tall as the titleBar dimension, and pinned to the top.
		RelativeLayout header = createToolbar(context, ResourceIds.headerLayout, ViewUtils.getColor(context, ColorIds.primary), getDimension(context, ResourceIds.titleBar), ViewGroup.LayoutParams.MATCH_PARENT);
		// The back button and the right-hand button share one listener, which can tell them apart
		// by the ids back_button and closeButton.
		header.addView(createBackButton(context, StringResources.getString(context, StringIds.back_label), listener));
		header.addView(createTitle(context, Gravity.NO_GRAVITY, ViewUtils.getDefaultColor(context), title, ViewUtils.getColor(context, ColorIds.primary)));
		TextView button = (TextView) createButton(context, buttonLabel, listener);
		// createButton paints the text in the primary colour, the same as this bar's background,
		// so it is repainted in the background colour to stay visible.
		button.setTextColor(ViewUtils.getDefaultColor(context));
		header.addView(button);
		return header;
	}
}
