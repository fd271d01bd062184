package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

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
}
