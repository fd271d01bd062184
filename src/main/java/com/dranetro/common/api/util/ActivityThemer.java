package com.dranetro.common.api.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
}
