/*
 * Gathers, in one class a screen can override, the callbacks that a web view client and the screen
 * forward. These cover page start and finish, resources, SSL errors, scaling, scrolling, focus,
 * visibility and session updates. Its two flags are fixed at construction and tell the caller
 * whether a failed load leads to onRetry and onError. The listener itself calls neither method.
 */
package com.dranetro.common.api.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * WebViewEventListener - what happens to a screen's web view: its client's page events, and the
 * view's scrolling, focus and visibility as the screen reports them. An event does nothing unless
 * the screen overrides it; an SSL error cancels the load.
 */
public class WebViewEventListener {

	private final boolean retryOnError;
	private final boolean reportErrors;

	/**
	 * @param retryOnError a page that fails to load is followed by onRetry
	 * @param reportErrors a page that fails to load is reported by onError
	 */
	public WebViewEventListener(boolean retryOnError, boolean reportErrors) {
		this.retryOnError = retryOnError;
		this.reportErrors = reportErrors;
	}

	public boolean isRetryOnError() {
		return retryOnError;
	}

	public boolean isReportErrors() {
		return reportErrors;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onPageFinished(WebView view, String url) {
	}

	public void onLoadResource(WebView view, String url) {
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// By default any certificate error refuses the connection; a subclass that overrides this
		// makes the choice instead.
		handler.cancel();
	}

	public void onScaleChanged(WebView view, float oldScale, float newScale) {
	}

	/**
	 * @param percent how far down the page the view is, 0 to 100
	 * @param direction 1 scrolling down, -1 up
	 */
	public void onScrollChanged(WebView view, float percent, float direction) {
	}

	// The first page of the view finished loading
	public void onWebViewReady() {
	}

	public void onError() {
	}

	public void onRetry() {
	}

	/**
	 * @return true when the screen handles the url itself, false to let the view load it
	 */
	public boolean shouldOverrideUrl(WebView view, String url) {
		// false lets the view load every link itself; a subclass returns true for the urls it
		// handles.
		return false;
	}

	public void onWindowFocus(boolean focused) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	// The screen is back in front; signedIn when a user is signed in
	public void onSessionUpdate(boolean signedIn) {
	}
}
