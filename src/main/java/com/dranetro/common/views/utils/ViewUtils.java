package com.dranetro.common.views.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dranetro.common.api.util.AppSettings;

/**
 * ViewUtils - sizes, colours and drawables for the views the screens build in code.
 */
public class ViewUtils {

	public static int scaleToPixels(int dp, float density) {
		return Math.round(dp * density);
	}

	public static int getColor(Context context, int colorId) {
		return context.getColor(colorId);
	}

	public static int getIconSize(Context context) {
		return scaleToPixels(32, AppSettings.getInstance().getDensity());
	}

	/**
	 * A drawable, scaled to size when size is above 0; tinted with tintColor when it is not 0.
	 */
	public static Drawable loadDrawable(Context context, int resId, int size, int count, int tintColor, boolean tint) {
		Drawable d = context.getDrawable(resId).mutate();
		if (size > 0) d.setBounds(0, 0, size, size);
		if (tint && tintColor != 0) d.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
		return d;
	}

	public static Drawable buildStyle(Context context, int resId, int tintColor, int count, int size, boolean tint) {
		return loadDrawable(context, resId, size, count, tintColor, tint);
	}

	public static void applyStyle(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	public static void setLayerType(View view, int layerType) {
		view.setLayerType(layerType, null);
	}
}
