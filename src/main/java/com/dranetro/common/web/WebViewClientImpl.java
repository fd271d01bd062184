/*
 * Relays WebView callbacks one for one to a WebViewEventListener and adds two rules of its own:
 * onWebViewReady fires once, after the first page finishes, and load errors are passed on only for
 * the main frame. The listener decides URL overrides, and through isReportErrors and
 * isRetryOnError it chooses whether a failure is reported, retried or both.
 */
package com.dranetro.common.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranetro.common.api.web.WebViewEventListener;

/**
 * Web view client of the site's screens: it hands each page event to the screen's listener.
 */
public class WebViewClientImpl extends WebViewClient {

	private final WebViewEventListener listener;
	/**
	 * The flag becomes true on the first finished page and is never reset, so later pages do not
	 * repeat onWebViewReady.
	 */
	private boolean ready = false;

	/**
	 * @param context the screen the view is on
	 */
	public WebViewClientImpl(Context context, WebViewEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		listener.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// onPageFinished reaches the listener before onWebViewReady, so the first page's finish is
		// already handled when the ready call arrives.
		listener.onPageFinished(view, url);
		if (!ready) {
			ready = true;
			listener.onWebViewReady();
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		listener.onLoadResource(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		listener.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		listener.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return listener.shouldOverrideUrl(view, url);
	}

	/**
	 * Only the page itself failing counts, not one of its parts
	 */
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		if (!request.isForMainFrame()) return;
		// The two checks are independent, so an error can be reported and then retried, in that
		// order.
		if (listener.isReportErrors()) listener.onError();
		if (listener.isRetryOnError()) listener.onRetry();
	}
}
