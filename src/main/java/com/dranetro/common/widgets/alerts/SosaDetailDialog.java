/*
 * An AlertDialog whose message is a string resource formatted with the item's application id and
 * status; it keeps the item so the caller can read it back.
 */
package com.dranetro.common.widgets.alerts;

import android.app.Activity;
import android.app.AlertDialog;

import com.dranetro.common.R;

import lib.mobile.core.sosa.profile.SosaDetailItem;

/**
 * SosaDetailDialog - shows a saved SOSA application, its id and status; its buttons (PDF, edit,
 * preview) are the caller's.
 */
public class SosaDetailDialog extends AlertDialog {

	private final SosaDetailItem detail;

	public SosaDetailDialog(Activity activity, SosaDetailItem detail) {
		super(activity);
		this.detail = detail;
		setMessage(activity.getString(R.string.sosaApplicationLabel, detail.getApplicationId(), detail.getStatus()));
	}

	public SosaDetailItem getDetail() {
		return detail;
	}
}
