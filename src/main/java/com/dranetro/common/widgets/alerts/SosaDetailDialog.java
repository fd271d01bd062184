package com.dranetro.common.widgets.alerts;

import android.app.Activity;
import android.app.AlertDialog;

import lib.mobile.core.sosa.profile.SosaDetailItem;

/**
 * SosaDetailDialog - shows a saved SOSA application; its buttons (PDF, edit, preview) are the
 * caller's.
 */
public class SosaDetailDialog extends AlertDialog {

	private final SosaDetailItem detail;

	public SosaDetailDialog(Activity activity, SosaDetailItem detail) {
		super(activity);
		this.detail = detail;
		setMessage("#" + detail.getApplicationId());
	}

	public SosaDetailItem getDetail() {
		return detail;
	}
}
