/*
 * Gives every screen a main-thread handler, one reused progress dialog, one alert dialog tracked
 * under an id, fragments added and removed by tag, and event logging. A web screen also gets a
 * page view from createLayout. That must run before loadStartPage, which returns quietly when
 * there is no view or no settings. sessionSettings must be set even earlier, since createLayout
 * reads it to decide on the splash. The page client's callbacks arrive in the handle methods,
 * which move the splash and progress overlays and decide which links leave the app. Lifecycle and
 * focus changes go to webViewListener, and many short methods only delegate to another.
 */
package com.dranetro.common.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.api.web.WebViewEventListener;
import com.dranetro.common.api.web.WebViewHelper;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.web.UrlBuilder;
import com.dranetro.common.web.WebChromeLogger;
import com.dranetro.common.web.WebSessionSettings;

import java.util.Locale;

/**
 * BaseActivity - foundation of the app's activities: its fragments by tag, the progress
 * dialog, the one tracked alert dialog, the UI handler and the event log; and for the site's
 * web screens, the page view with its header, overlays, start page and hooks.
 */
public class BaseActivity extends FragmentActivity {

	// Handler on the main looper, for work posted back to the UI
	public Handler handler = null;

	// The one alert dialog the activity tracks, and the id it was shown under
	public AlertDialog alertDialog = null;
	/**
	 * -1 means no id. closeDialog(int) replaces it, and dismissDialogById closes alertDialog only
	 * when the ids match.
	 */
	protected int alertDialogId = -1;

	/**
	 * Created on the first showProgress call and reused after that, so cancelability and message
	 * are set again on each show.
	 */
	private ProgressDialog progressDialog = null;

	// Whether the session check has run for this activity
	protected boolean loginChecked = false;

	// A web screen's page view, its settings (made before onCreate) and its client's events
	protected WebView webView = null;
	protected WebSessionSettings sessionSettings = null;
	protected WebViewEventListener webViewListener = null;
	protected boolean sessionConfigured = false;
	// Set when a page sent the user out to verify (ID.me); the page is told on the way back
	protected boolean webViewReloadFlag = false;

	/**
	 * These three are set by createLayout and are null before it, which is why most of their users
	 * check for null.
	 */
	private TextView titleView = null;
	private View splashView = null;
	private View progressView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound to the main looper so the delayed hide runnables touch views on the UI thread;
		// hideProgress(long) and hideProgressUi need onCreate to have run first.
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a web screen with a listener hears about the lifecycle. The session flag is true
		// when LoginChecker finds a stored profile, and it is checked again on every resume so a
		// change made while the screen was hidden is reported.
		if (webViewListener != null) {
			webViewListener.onVisibilityChanged(true);
			webViewListener.onSessionUpdate(StringResources.LoginChecker.getProfile(this) != null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webViewListener != null) webViewListener.onVisibilityChanged(false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (webViewListener != null) webViewListener.onWindowFocus(hasFocus);
	}

	@Override
	public void onBackPressed() {
		processBackPressEvent();
	}

	/**
	 * The back key: the standard back of handleBackNavigation
	 */
	protected void processBackPressEvent() {
		// With all five flags on, dialogs and overlays close, then the page history is walked
		// before the screen itself closes.
		handleBackNavigation(new boolean[] {true, true, true, true, true});
	}

	/**
	 * Back: [0] walks the page history when there is one, [1] else closes the screen (or its top
	 * fragment), [2] closes the tracked dialog, [3] the progress dialog, [4] the overlays
	 */
	protected void handleBackNavigation(boolean[] flags) {
		// Cleanup comes before navigation so nothing stays over the page or the next screen; the
		// overlay hide is posted with no delay, so it runs after this method returns.
		if (flags[2]) closeDialog(alertDialog);
		if (flags[3]) hideProgress();
		if (flags[4]) hideProgressUi(1, 0);
		// Example: after two links inside the view, back returns to the previous page. Only when
		// canGoBack is false does flags[1] let the activity's own back run, which pops the
		// fragment back stack or finishes.
		if (flags[0] && webView != null && webView.canGoBack()) {
			webView.goBack();
		} else if (flags[1]) {
			super.onBackPressed();
		}
	}

	/**
	 * Same flag layout as handleBackNavigation; they only delegate.
	 */
	protected void applyFlags(boolean[] flags) { handleBackNavigation(flags); }
	protected void setSupportFlags(boolean[] flags) { handleBackNavigation(flags); }

	/**
	 * The web flow is done: the screen closes with an OK result
	 */
	protected void finishFlow() {
		// The result is set before finish so a caller that started this screen for a result
		// receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * A web screen: a header (the back link, which closes the screen; the title; the help link,
	 * which runs handleHelpLinkAction) over the page view, with a splash (when the settings show
	 * one) and a progress overlay on the page until it is ready
	 */
	public View createLayout(boolean showHeader, String title, String link, String backLink) {
		// A RelativeLayout draws its children in the order they were added, so the header goes
		// first and the overlays are added after the page view to lie over it.
		RelativeLayout root = new RelativeLayout(this);
		RelativeLayout header = ViewFactory.createToolbar(this, ResourceIds.HEADER, getColor(ColorIds.barBackground), ViewFactory.getDimension(this, ResourceIds.HEADER_HEIGHT), ViewGroup.LayoutParams.MATCH_PARENT);
		header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
		TextView back = headerText(header, backLink, RelativeLayout.ALIGN_PARENT_START);
		back.setId(ResourceIds.help_target_view);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = headerText(header, title, RelativeLayout.CENTER_IN_PARENT);
		// setTitle passes through onTitleChanged, which writes titleView again; later page titles
		// replace this one the same way.
		setTitle(title);
		headerText(header, link, RelativeLayout.ALIGN_PARENT_END).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleHelpLinkAction();
			}
		});
		root.addView(header);

		webView = new WebView(this);
		webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				// Scrollable distance in pixels: content height is in CSS pixels, so it is scaled
				// by density before the view height is subtracted. Example: content 1000, density
				// 2 and view 800 give 1200, so y = 600 reports 50 percent (capped at 100), and a
				// page no taller than the view reports 0. The last argument is 1 moving down, -1
				// up, 0 still.
				float height = webView.getContentHeight() * getResources().getDisplayMetrics().density - webView.getHeight();
				if (webViewListener != null) webViewListener.onScrollChanged(webView, height > 0 ? Math.min(100f, 100f * y / height) : 0f, Math.signum(y - oldY));
			}
		});
		splashView = new View(this);
		splashView.setBackgroundColor(getColor(ColorIds.screenBackground));
		// sessionSettings has to be set before this call; without it no splash is shown.
		splashView.setVisibility(sessionSettings != null && sessionSettings.isShowSplash() ? View.VISIBLE : View.GONE);
		progressView = new ProgressBar(this);
		progressView.setVisibility(View.GONE);
		// The splash is added after the page so it covers it, and the progress bar last so it
		// shows over both.
		for (View v : new View[] {webView, splashView, progressView}) {
			boolean page = v != progressView;
			// The page and splash fill the space below the view with id ResourceIds.HEADER; the
			// progress bar wraps its content and is centred in the whole root.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(page ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, page ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(page ? RelativeLayout.BELOW : RelativeLayout.CENTER_IN_PARENT, page ? ResourceIds.HEADER : RelativeLayout.TRUE);
			root.addView(v, params);
		}
		return root;
	}

	/**
	 * Delegates unchanged.
	 */
	public View buildLayout(boolean showHeader, String title, String link, String backLink) { return createLayout(showHeader, title, link, backLink); }

	private TextView headerText(RelativeLayout header, String text, int rule) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextColor(0xFFFFFFFF);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(24, 0, 24, 0);
		// Each text fills the header's height and is placed by the one rule passed in: start,
		// centre or end.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		header.addView(view, params);
		return view;
	}

	/**
	 * The page's title (GSI_JS_BRIDGE.setTitle) is shown in the header
	 */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// titleView is null before createLayout, so titles set earlier reach only the window
		// title.
		if (titleView != null) titleView.setText(title);
	}

	/**
	 * The page view's switches: [0] scripts, [1] built-in zoom, [2] multiple windows, [3] page storage
	 */
	public void setWebViewFlags(WebView view, boolean[] flags) {
		// Example: {true, false, false, true} turns on scripts and page storage and leaves zoom
		// and extra windows off; the array needs at least four entries.
		WebSettings settings = view.getSettings();
		settings.setJavaScriptEnabled(flags[0]);
		settings.setBuiltInZoomControls(flags[1]);
		settings.setSupportMultipleWindows(flags[2]);
		settings.setDomStorageEnabled(flags[3]);
	}

	public void setViewFlags(WebView view, boolean[] flags) { setWebViewFlags(view, flags); }

	public void addChromeClient() {
		// Needs the webView made by createLayout.
		webView.setWebChromeClient(new WebChromeLogger());
	}

	public void setupChromeClient() { addChromeClient(); }

	/**
	 * The url of a site page by its UrlBuilder id
	 */
	public String resolveUrl(int pageId) {
		// A new UrlBuilder is made on every call, and pageId is passed through as it is.
		return new UrlBuilder(this, false).buildProductionUrl(pageId);
	}

	public String urlForPage(int pageId) { return resolveUrl(pageId); }
	public String getUrl(int pageId) { return resolveUrl(pageId); }

	/**
	 * Loads the settings' start page (caching as they say)
	 */
	public void loadStartPage() {
		// Without createLayout or settings nothing loads and nothing is reported.
		if (webView == null || sessionSettings == null) return;
		// Caching is decided again on each load: LOAD_DEFAULT uses the cache when it is valid,
		// LOAD_NO_CACHE always goes to the network.
		webView.getSettings().setCacheMode(sessionSettings.isCacheEnabled() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
		// The start page is recorded as the current page before loading it.
		sessionSettings.setCurrentPage(sessionSettings.getStartUrlId());
		String url = resolveUrl(sessionSettings.getStartUrlId());
		// Headers built from the url are sent with the request.
		webView.loadUrl(url, WebViewHelper.buildHeaders(url));
	}

	public void loadStartUrl() { loadStartPage(); }
	public void loadInitialPage() { loadStartPage(); }

	/**
	 * A finished page's own part: the page script, which sets the viewport and hands the page's
	 * title and the style through GSI_JS_BRIDGE, then calls its isAdded()
	 */
	protected void addToWebPage(String url) {
		// The url argument is not read: the same script runs on every finished page, and only when
		// the view exists.
		if (webView != null) webView.loadUrl(UrlBuilder.buildLoadScript(true));
	}

	protected void injectPageScript(String url) { addToWebPage(url); }
	protected void addCssToPage(String url) { addToWebPage(url); }

	/**
	 * A page that starts loading shows the progress
	 */
	public void handlePageStarted(WebView view, String url) {
		// Any page that starts loading clears the flag set when a link went out to id.me.
		webViewReloadFlag = false;
		if (progressView != null) progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * The screen's own pages load in its view; a link off the site (ID.me, another site, a
	 * phone number, a mail address) opens outside the app
	 *
	 * @return true when the link was opened outside
	 */
	public boolean handleUrlOverride(String url) {
		Uri uri = Uri.parse(url);
		// Scheme and host are lower-cased with Locale.US so the comparisons hold in any device
		// locale; a missing part becomes the empty string.
		String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
		String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
		if ("http".equals(scheme) || "https".equals(scheme)) {
			if (host.equals(siteHost(StringIds.siteBaseUrl)) || host.equals(siteHost(StringIds.uiSiteBaseUrl))) return false;
			webViewReloadFlag = host.equals("id.me") || host.endsWith(".id.me");
		} else if (!"tel".equals(scheme) && !"mailto".equals(scheme)) {
			// Any other scheme, such as about or javascript, is left to the view.
			return false;
		}
		// ACTION_VIEW lets the system choose the browser, dialer or mail app for the uri.
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		return true;
	}

	private String siteHost(int baseUrlId) {
		// Host of the base url held in the string resource, lower-cased; a url without a host
		// gives the empty string.
		String host = Uri.parse(StringResources.getString(this, baseUrlId)).getHost();
		return host == null ? "" : host.toLowerCase(Locale.US);
	}

	public void handleScroll(WebView view, float first, float second) {
		// Only logged; handleScaleChanged reuses this method with the old and new scale.
		AppLogger.getInstance().debug("BA", "page view moved --- " + first + ", " + second);
	}

	public void handleScaleChanged(WebView view, float oldScale, float newScale) { handleScroll(view, oldScale, newScale); }

	/**
	 * A page that failed to load is shown as it is, without the overlays
	 */
	public void handleError() {
		// State 1 with no delay hides the splash and progress, so the error page shows.
		hideProgressUi(1, 0);
	}

	// The view's first page is there: the splash goes
	public void handleViewReady() {
		if (splashView != null) splashView.setVisibility(View.GONE);
	}

	public void retryLoad() {
		if (webView != null) webView.reload();
	}

	/**
	 * The view is shown again: it is redrawn
	 */
	public void handleRenderRequest() {
		// postInvalidate may be called from any thread; the redraw happens on the UI thread.
		if (webView != null) webView.postInvalidate();
	}

	/**
	 * The help link: the page as it is, without the splash and the progress. Screens show their
	 * help dialog instead, which comes back here when there is no page view
	 */
	protected void handleHelpLinkAction() {
		hideProgressUi(1, 0);
	}

	/**
	 * A page's message for the user (bridge code 3), in the tracked dialog under id 2
	 */
	public void handleSpecialMessage(String message) {
		// closeDialog(2) dismisses the dialog if it was shown under 2 and makes 2 the tracked id,
		// so a new message replaces the old one instead of stacking.
		closeDialog(2);
		// show() builds and displays in one step; the OK button has no listener, so it only closes
		// the dialog.
		alertDialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public void processPickerValue(String message) { handleSpecialMessage(message); }
	public void handleScriptResult(String message) { handleSpecialMessage(message); }

	/**
	 * Hides the progress overlay after the delay
	 */
	public void hideProgress(long delayMs) {
		// Posted to the main handler, so it also works from other threads; a hide that runs before
		// createLayout does nothing.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (progressView != null) progressView.setVisibility(View.GONE);
			}
		}, delayMs);
	}

	/**
	 * After the delay, state 1 (the page is ready) hides the splash and the progress overlay
	 */
	public void hideProgressUi(final int state, long delayMs) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Any state but 1 does nothing; the checks happen when the runnable runs, not when
				// it is posted.
				if (state == 1 && splashView != null) {
					splashView.setVisibility(View.GONE);
					progressView.setVisibility(View.GONE);
				}
			}
		}, delayMs);
	}

	/**
	 * Record an event of the user's path through the app in the log
	 */
	public void trackEvent(boolean record, String eventTag) {
		// When record is false nothing is logged.
		if (record) AppLogger.getInstance().info("BA", "trackEvent --- " + eventTag);
	}

	public void showProgress(boolean show, boolean cancelable, String message) {
		if (!show) {
			// show false only dismisses the dialog; cancelable and message are ignored.
			hideProgress();
			return;
		}
		// A finishing or destroyed activity gets no dialog, since showing one on a dead window
		// fails.
		if (isClosing()) return;
		if (progressDialog == null) progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(cancelable);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
	}

	public boolean isClosing() {
		// True from the moment finish is called, and after onDestroy, including a destroy for a
		// configuration change.
		return isFinishing() || isDestroyed();
	}

	/**
	 * Dismiss the tracked dialog if it was shown under this id
	 */
	public void dismissDialogById(int id) {
		// Example: tracked id 2 with id 2 dismisses alertDialog, while any other id leaves it
		// showing.
		if (alertDialogId == id) closeDialog(alertDialog);
	}

	public void closeDialog(AlertDialog dialog) {
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}

	/**
	 * Dismiss the tracked dialog of this id; the next one kept in alertDialog is tracked under it
	 */
	public void closeDialog(int id) {
		dismissDialogById(id);
		// The id is taken even when nothing was dismissed, so the caller then stores its new
		// dialog in alertDialog.
		alertDialogId = id;
	}

	public boolean isFragmentAdded(String tag) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		// A fragment found by its tag but not attached counts as not added.
		return fragment != null && fragment.isAdded();
	}

	/**
	 * Add the fragment to the container under the tag; on the back stack when addToBackStack
	 */
	public void addFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
		// No transaction is started once the activity is closing.
		if (isClosing()) return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag);
		// The tag also serves as the back stack entry name.
		if (addToBackStack) ft.addToBackStack(tag);
		// commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
		// lost if the state is later restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Remove the fragment with the tag; a blank or absent tag removes nothing
	 */
	public void removeFragment(String tag) {
		// A null tag skips the lookup altogether.
		Fragment fragment = tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment == null || isClosing()) return;
		getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	}
}
