package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import com.dranetro.common.ColorIds;

/**
 * ActivityThemer - window and keyboard helpers for the screens.
 */
public class ActivityThemer {

	public static void hideKeyboard(View view, Activity activity) {
		if (view == null || activity == null) return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * @return true when an accessibility service (such as a screen reader) is on
	 */
	public static boolean isAccEnabled(Context context) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return manager != null && manager.isEnabled();
	}

	/**
	 * The app's look on a screen's window: the status bar in the app bar's colour
	 */
	public static void apply(Activity activity) {
		activity.getWindow().setStatusBarColor(activity.getColor(ColorIds.barBackground));
	}
}
