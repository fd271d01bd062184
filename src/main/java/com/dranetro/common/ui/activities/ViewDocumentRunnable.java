/*
 * Finishes a document view request on the activity: hides progress, then opens the built URI as a
 * document. When no URI was built, it dismisses dialog id 17 and shows a styled alert instead.
 */
package com.dranetro.common.ui.activities;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.IntentHelper;
import com.dranetro.common.widgets.dialogs.StyledAlertBuilder;

/**
 * handle ui updates for uri
 */
class ViewDocumentRunnable implements Runnable {
	
	final ViewDocumentTask parentTask;
	
	ViewDocumentRunnable(final ViewDocumentTask parent) {
		this.parentTask = parent;
	}

	@Override
	public void run() {
		this.parentTask.task.activity.hideProgress();
		
		// The URI and the activity are both reached through the parent task.
		if(this.parentTask.uri != null) {
			AppLogger.getInstance().info("MoAppA", "viewDocument ---- START");
			IntentHelper.openDocument(this.parentTask.task.activity, this.parentTask.uri.toString());
		}
		else {
			this.parentTask.task.activity.dismissDialogById(17);
			this.parentTask.task.activity.alertDialog = new StyledAlertBuilder(this.parentTask.task.activity, 101, false).show();
		}
	}
	
}
