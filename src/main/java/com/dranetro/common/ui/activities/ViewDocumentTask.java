/*
 * Pairs the uri with the ViewSosaPdfTask that built it and runs ViewDocumentRunnable at once,
 * which reads both through this task.
 */
package com.dranetro.common.ui.activities;

import android.net.Uri;

/**
 * hands the built document uri to ViewDocumentRunnable on the ui thread
 */
class ViewDocumentTask implements Runnable {

	final ViewSosaPdfTask task;
	final Uri uri;

	ViewDocumentTask(final ViewSosaPdfTask task, final Uri uri) {
		this.task = task;
		this.uri = uri;
	}

	@Override
	public void run() {
		new ViewDocumentRunnable(this).run();
	}

}
