/*
 * Passes each WebView chrome callback it overrides straight to WebChromeClient after one debug
 * line naming the callback, so a WebView using it behaves as with the stock client while the log
 * shows which callbacks fire and when. It keeps no state and needs no call order; every override
 * logs before delegating, so the entry is written even if the base call throws.
 */
package com.dranetro.common.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dranetro.common.api.util.AppLogger;

/**
 * Web chrome client that logs each callback under the WWCC tag and then
 * keeps the default behaviour.
 */
public class WebChromeLogger extends WebChromeClient {

	/**
	 * Returns whatever the base class returns; the stock client returns null.
	 */
	@Override
	public Bitmap getDefaultVideoPoster() {

		AppLogger.getInstance().debug("WWCC", "getDefaultVideoPoster --- START");

		return super.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		AppLogger.getInstance().debug("WWCC", "getVideoLoadingProgressView --- START");
		return super.getVideoLoadingProgressView();
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		AppLogger.getInstance().debug("WWCC", "getVisitedHistory --- START");
		super.getVisitedHistory(callback);
	}

	@Override
	public void onCloseWindow(WebView window) {
		AppLogger.getInstance().debug("WWCC", "onCloseWindow --- START");
		super.onCloseWindow(window);
	}

	/**
	 * Returns the base result, false for the stock client, so console messages are not marked as
	 * handled here and the WebView keeps its default handling.
	 */
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		AppLogger.getInstance().debug("WWCC", "onConsoleMessage --- START");
		return super.onConsoleMessage(consoleMessage);
	}

	/**
	 * The stock client returns false, so no new window is created for the request.
	 */
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		AppLogger.getInstance().debug("WWCC", "onCreateWindow --- START");
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		AppLogger.getInstance().debug("WWCC", "onGeolocationPermissionsHidePrompt --- START");
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		AppLogger.getInstance().debug("WWCC", "onGeolocationPermissionsShowPrompt --- START");
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onHideCustomView() {
		AppLogger.getInstance().debug("WWCC", "onHideCustomView --- START");
		super.onHideCustomView();
	}

	/**
	 * This and the before-unload, confirm and prompt overrides below return the base false, which
	 * leaves each dialog to the WebView's default handling.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AppLogger.getInstance().debug("WWCC", "onJsAlert --- START");
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		AppLogger.getInstance().debug("WWCC", "onJsBeforeUnload --- START");
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		AppLogger.getInstance().debug("WWCC", "onJsConfirm --- START");
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		AppLogger.getInstance().debug("WWCC", "onJsPrompt --- START");
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	/**
	 * Delegating keeps the stock behaviour, which denies the request.
	 */
	@Override
	public void onPermissionRequest(PermissionRequest request) {
		AppLogger.getInstance().debug("WWCC", "onPermissionRequest --- START");
		super.onPermissionRequest(request);
	}

	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		AppLogger.getInstance().debug("WWCC", "onPermissionRequestCanceled --- START");
		super.onPermissionRequestCanceled(request);
	}

	/**
	 * Called repeatedly while a page loads, so this can add many log lines per page; newProgress
	 * itself is not logged.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		AppLogger.getInstance().debug("WWCC", "onProgressChanged --- START");
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		AppLogger.getInstance().debug("WWCC", "onReceivedIcon --- START");
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		AppLogger.getInstance().debug("WWCC", "onReceivedTitle --- START");
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		AppLogger.getInstance().debug("WWCC", "onReceivedTouchIconUrl --- START");
		super.onReceivedTouchIconUrl(view, url, precomposed);
	}

	@Override
	public void onRequestFocus(WebView view) {
		AppLogger.getInstance().debug("WWCC", "onRequestFocus --- START");
		super.onRequestFocus(view);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		AppLogger.getInstance().debug("WWCC", "onShowCustomView --- START");
		super.onShowCustomView(view, callback);
	}

	/**
	 * Returns the base result, false for the stock client, so this class shows no file chooser
	 * itself and does not call filePathCallback.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		AppLogger.getInstance().debug("WWCC", "onShowFileChooser --- START");
		return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
	}
}
