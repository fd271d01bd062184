package com.dranetro.common.widgets.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.StringResources;

/**
 * StyledAlertBuilder - an alert builder that asks the app's question for a dialog code; the
 * caller adds the answer buttons. Code 121 asks before leaving the all-list results layout.
 */
public class StyledAlertBuilder extends AlertDialog.Builder {

	public StyledAlertBuilder(Context context, int code) {
		super(context);
		if (code == 121) setMessage(StringResources.getString(context, StringIds.layoutQuestion));
	}
}
