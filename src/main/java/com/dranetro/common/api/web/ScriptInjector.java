/*
 * Attaches a Java object to a WebView as GSI_JS_BRIDGE, so page scripts can fetch the screen's
 * script and style and report progress, the title and messages. Each report the page makes is
 * posted to the view's UI thread before the callback sees it, so screen code outside the getters
 * never runs on the page's JavaScript thread.
 */
package com.dranetro.common.api.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * ScriptInjector - adds the page bridge GSI_JS_BRIDGE, which the page scripts call, to a web view.
 */
public class ScriptInjector {

	public static final String BRIDGE_NAME = "GSI_JS_BRIDGE";

	/**
	 * A view that runs no script gets no bridge: the callback hears onInjectionFailed at once
	 */
	public static void inject(WebView view, ScriptInjectionCallback callback) {
		// Reads the view's current settings, so JavaScript has to be switched on before inject is
		// called, e.g. by WebViewHelper.setup.
		if (!view.getSettings().getJavaScriptEnabled()) {
			callback.onInjectionFailed();
			return;
		}
		// The object is visible to pages loaded after this call, so inject goes before the page is
		// loaded.
		view.addJavascriptInterface(new Bridge(view, callback), BRIDGE_NAME);
	}

	/**
	 * Bridge - the object a page reaches as GSI_JS_BRIDGE. The page calls it on its own thread;
	 * what it reports reaches the screen on the UI thread.
	 */
	public static class Bridge {

		private final WebView view;
		private final ScriptInjectionCallback callback;

		Bridge(WebView view, ScriptInjectionCallback callback) {
			this.view = view;
			this.callback = callback;
		}

		@JavascriptInterface
		public String getScript() {
			return callback.getScript();
		}

		@JavascriptInterface
		public String getStyle() {
			// onStyleLoaded is posted before the style is returned, so it can run before the page
			// has applied the style.
			view.post(new Runnable() {
				@Override
				public void run() {
					callback.onStyleLoaded();
				}
			});
			// Runs on the bridge's thread, so the callback's getStyle must not touch views.
			return callback.getStyle();
		}

		// The page's own title becomes the screen's
		@JavascriptInterface
		public void setTitle(final String title) {
			// Only a view inside an Activity can change a title; in any other context the title is
			// dropped.
			if (view.getContext() instanceof Activity) {
				view.post(new Runnable() {
					@Override
					public void run() {
						((Activity) view.getContext()).setTitle(title);
					}
				});
			}
		}

		@JavascriptInterface
		public void isAdded() {
			view.post(new Runnable() {
				@Override
				public void run() {
					// Both run in one post, in this order, with nothing between them.
					callback.onScriptInjected();
					callback.onLoadComplete();
				}
			});
		}

		@JavascriptInterface
		public void receiveMessage(final int code, final String message) {
			view.post(new Runnable() {
				@Override
				public void run() {
					callback.onMessage(code, message);
				}
			});
		}
	}
}
