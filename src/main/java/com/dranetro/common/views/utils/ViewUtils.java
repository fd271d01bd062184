/*
 * Static helpers for dp-to-pixel conversion, colour lookup, drawable loading and tinting, and
 * shape drawables for views built in code. Most public methods are aliases that forward to
 * scaleToPixels, loadDrawable, applyStyle or createBorderShape, so those four carry the behaviour.
 * The density comes either from the caller or from AppSettings.
 */
package com.dranetro.common.views.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dranetro.common.ColorIds;
import com.dranetro.common.api.util.AppSettings;

/**
 * ViewUtils - sizes, colours and drawables for the views the screens build in code.
 */
public class ViewUtils {

	public static int scaleToPixels(int dp, float density) {
		// The result is rounded to the nearest pixel: 32 dp at density 2.0 gives 64, and 1 dp at
		// 1.5 gives 2 because 1.5 rounds up.
		return Math.round(dp * density);
	}

	public static int dp(int dp, float scale) { return scaleToPixels(dp, scale); }
	public static int scale(int dp, float density) { return scaleToPixels(dp, density); }

	public static int getColor(Context context, int colorId) {
		// Context.getColor resolves the colour against the current theme and throws for an id that
		// is not a colour resource.
		return context.getColor(colorId);
	}

	public static int getPrimaryColor(Context context) { return getThemeColor(context); }

	/**
	 * Colour the drawable's shape with the colour (mode 0, the only one used: source-in)
	 */
	public static void tint(Drawable drawable, int color, int mode) {
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	// The theme's text colour
	public static int getTextColor(Context context) {
		return getColor(context, ColorIds.text);
	}

	public static void setPadding(View view, int dp, float density) {
		int px = scaleToPixels(dp, density);
		// The same pixel padding goes on all four sides; 8 dp at density 3.0 gives 24 px each.
		view.setPadding(px, px, px, px);
	}

	public static int getIconSize(Context context) {
		// The size is always 32 dp; the context is not consulted, and the density comes from
		// AppSettings.
		return scaleToPixels(32, AppSettings.getInstance().getDensity());
	}

	public static Drawable getDrawable(Context context, int resId, int size) { return loadDrawable(context, resId, size, 1, 0, false); }
	public static void applyDrawable(View view, Drawable drawable) { applyStyle(view, drawable); }
	public static void setDrawable(View view, Drawable drawable) { applyStyle(view, drawable); }
	public static Drawable createGradient(int width, int height, int[] fillColors, int[] border, boolean gradient) { return createBorderShape(width, height, fillColors, border, gradient); }
	public static Drawable createGradientDrawable(int width, int height, int[] fillColors, int[] border, boolean gradient) { return createBorderShape(width, height, fillColors, border, gradient); }

	/**
	 * A drawable, scaled to size when size is above 0; tinted with tintColor when it is not 0.
	 */
	public static Drawable loadDrawable(Context context, int resId, int size, int count, int tintColor, boolean tint) {
		// mutate gives this drawable its own state, so the bounds and colour filter set below do
		// not leak to other drawables loaded from the same resource.
		Drawable d = context.getDrawable(resId).mutate();
		// A size of 0 or less keeps the drawable's own bounds; a size of 48, for example, gives a
		// 48 × 48 px square from the origin.
		if (size > 0) d.setBounds(0, 0, size, size);
		// Tinting needs both the flag and a non-zero colour, so a tintColor of 0 means no tint.
		if (tint && tintColor != 0) d.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
		return d;
	}

	public static Drawable buildStyle(Context context, int resId, int tintColor, int count, int size, boolean tint) {
		return loadDrawable(context, resId, size, count, tintColor, tint);
	}

	public static void applyStyle(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static int dpToPx(int dp, float density) { return scaleToPixels(dp, density); }
	public static int toPixels(int dp, float density) { return scaleToPixels(dp, density); }
	public static int getDimension(int dp, float density) { return scaleToPixels(dp, density); }
	public static Drawable getTintedDrawable(Context context, int resId, int tintColor, int count, int size, boolean tint) { return buildStyle(context, resId, tintColor, count, size, tint); }
	public static void setBackground(View view, Drawable drawable) { applyStyle(view, drawable); }

	// The app's theme colour: bars' text and selected controls
	public static int getThemeColor(Context context) {
		return getColor(context, ColorIds.primary);
	}

	// The colour of text and icons drawn on the theme colour
	public static int getDefaultColor(Context context) {
		return getColor(context, ColorIds.background);
	}

	/**
	 * A rounded rectangle filled with fillColors (a gradient when gradient is set) and outlined as
	 * stroke gives it: {width, colour, dash width, dash gap}; width and height 0 or less leave
	 * the size to the view.
	 */
	public static Drawable createRoundedShape(int width, int height, int[] fillColors, int[] stroke, float[] radii, boolean gradient) {
		// The shape is built without a border so the four-value stroke below can add dashes; radii
		// is passed on as given, eight values for the four corners.
		GradientDrawable shape = createBorderShape(width, height, fillColors, null, gradient);
		shape.setCornerRadii(radii);
		// stroke must hold four values (width in px, colour, dash width and dash gap), and a dash
		// width of 0 draws a solid line.
		shape.setStroke(stroke[0], stroke[1], stroke[2], stroke[3]);
		return shape;
	}

	/**
	 * A rectangle filled with fillColors (a gradient when gradient is set) and outlined as border
	 * gives it: {width, colour, view width, view height}
	 */
	public static GradientDrawable createBorderShape(int width, int height, int[] fillColors, int[] border, boolean gradient) {
		// With gradient set, the fill colours run from top to bottom; otherwise only fillColors[0]
		// is used, as a solid fill.
		GradientDrawable shape = gradient ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, fillColors) : new GradientDrawable();
		if (!gradient) shape.setColor(fillColors[0]);
		// An intrinsic size is set only when width and height are both positive; otherwise the
		// shape takes the view's size.
		if (width > 0 && height > 0) shape.setSize(width, height);
		// Only the first two border entries are read here: the width in px and the colour.
		if (border != null) shape.setStroke(border[0], border[1]);
		return shape;
	}

	public static void setLayerType(View view, int layerType) {
		// Passing null keeps the layer's default paint.
		view.setLayerType(layerType, null);
	}
}
