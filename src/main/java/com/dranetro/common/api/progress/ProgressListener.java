/*
 * Lets a screen ask its host to show or hide a progress indicator, optionally cancelable, with a
 * message.
 */
package com.dranetro.common.api.progress;

/**
 * ProgressListener - a host that shows the progress of a screen's background work.
 */
public interface ProgressListener {

	void showProgress(boolean show, boolean cancelable, String message);

	void hideProgress();
}
