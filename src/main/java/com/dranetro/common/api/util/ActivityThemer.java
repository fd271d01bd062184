/*
 * Small static helpers for screens: hiding the soft keyboard, colouring the status bar with the
 * theme colour, reading display metrics and checking whether accessibility services are on. The
 * helpers that take an activity do nothing, or return null, when it is null.
 */
package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import com.dranetro.common.views.utils.ViewUtils;

/**
 * ActivityThemer - window and keyboard helpers for the screens.
 */
public class ActivityThemer {

	public static void hideKeyboard(View view, Activity activity) {
		if (view == null || activity == null) return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies its window's token to the input method manager; flag 0 asks for
		// no special hiding behaviour.
		if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Give the window the app's look: the status bar in the theme colour, and no keyboard left open
	 */
	public static void apply(Activity activity) {
		if (activity == null) return;
		activity.getWindow().setStatusBarColor(ViewUtils.getThemeColor(activity));
		// With no focused view, getCurrentFocus returns null and hideKeyboard returns without
		// acting.
		hideKeyboard(activity.getCurrentFocus(), activity);
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		return activity != null ? activity.getResources().getDisplayMetrics() : null;
	}

	/**
	 * @return true when an accessibility service (such as a screen reader) is on
	 */
	public static boolean isAccEnabled(Context context) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// A missing manager counts as disabled.
		return manager != null && manager.isEnabled();
	}
}
