/*
 * Hosts a web-based certification flow in a WebView and decides how page loads, in-page messages,
 * help and back presses affect it. configureSession fills the shared sessionSettings before
 * super.onCreate and again on every resume. onCreate then builds the layout, creates
 * webViewListener, attaches it to the WebView and loads the start URL. Each finished page goes
 * through handlePageFinished in two passes. The first pass may redirect or inject CSS, and the
 * injected script's callback re-enters with a null URL so the second pass hides the progress UI
 * and clears the per-page flags that the injection callbacks also set.
 */
package com.dranetro.common.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.web.CssScriptBuilder;
import com.dranetro.common.api.web.ScriptInjectionCallback;
import com.dranetro.common.api.web.WebViewEventListener;
import com.dranetro.common.api.web.WebViewHelper;
import com.dranetro.common.api.web.ScriptInjector;
import com.dranetro.common.web.WebSessionSettings;
import com.dranetro.common.web.WebViewClientImpl;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.Locale;

/**
 * This activity wraps VOS URLs in a WebView, providing links to help methods
 * and onscreen message delivery to the user through the web application.
 */
public class VosCertUiActivity extends BaseActivity {

    /**
     * Overwrites the same session fields on every call. Because onResume calls it again, any of
     * these values changed at runtime is restored on each resume. The standalone and
     * refresh-on-start flags are not touched here, so values a subclass sets before super.onCreate
     * survive. Subclasses call this and then replace the config code.
     */
    protected void configureSession () {
        AppLogger.getInstance().debug("VCUA", "configureSession --- START");
        if (sessionSettings == null) {
            sessionSettings = new WebSessionSettings();
        }

        sessionSettings.setShowSplash(true);
        sessionSettings.setShowProgress(true);
        sessionSettings.setSplashLayoutId(3003);
        sessionSettings.setProgressLayoutId(3002);
        sessionSettings.setStartUrlId(3000);
        sessionSettings.setErrorUrlId(3004);
        sessionSettings.setCacheEnabled(false);
        sessionSettings.setLanguage(AppSettings.getInstance().getLanguageCode());
        sessionSettings.setConfigCode(3);
        sessionSettings.setHelpEnabled(true);
        sessionSettings.setBackEnabled(false);

        this.sessionConfigured = true;
    }

    /**
     * Shows a Reload / Cancel / Back dialog when the help link is used. The dialog is kept in
     * alertDialog.
     */
    @Override
    protected void handleHelpLinkAction() {
        AppLogger.getInstance().debug("VCUA", "handleHelpLinkAction --- START");
        // Any dialog open under id 1 is closed before the new dialog is built.
        closeDialog(1);

        // A dialog is only built and shown while the activity is not finishing.
        if (!isFinishing()) {

            trackEvent(true, "|helpLinkUI");

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);

            dialog.setPositiveButton(StringIds.BUTTON_RELOAD, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With a WebView, Reload reloads the current page. Without one, it falls back
                    // to the base help behaviour through resumeAfterHelp.
                    if (webView != null) {
                        AppLogger.getInstance().debug("CUA", "handleHelpLinkAction --- RELOAD");
                        webView.reload();
                        webView.postInvalidate();
                    }
                    else {
                        AppLogger.getInstance().debug("CUA", "handleHelpLinkAction --- CONTINUE");
                        resumeAfterHelp();
                    }
                    dialog.dismiss();
                }
            });

            dialog.setNegativeButton(StringResources.get(this, StringIds.BUTTON_CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel reuses the click handler of the layout's cancel view, if the layout
                    // has one, so it acts like tapping that view.
                    if (findViewById(ResourceIds.CANCEL_VIEW) != null)
                        findViewById(ResourceIds.CANCEL_VIEW).callOnClick();
                }
            });

            dialog.setNeutralButton(StringResources.get(this, StringIds.BUTTON_BACK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (webView != null) {
                        // Back steps through the WebView history. When there is no history, it
                        // asks the page to close its own window through a javascript URL instead.
                        if (webView.canGoBack()) {
                            AppLogger.getInstance().debug("CUA", "handleHelpLinkAction --- going back");
                            webView.goBack();
                        }
                        else {
                            AppLogger.getInstance().debug("CUA", "handleHelpLinkAction --- window close attempt now");
                            webView.loadUrl("javascript:window.close();");
                        }
                    }
                    dialog.dismiss();
                }
            });

            alertDialog = dialog.show();
        }
    }

    @Override
    public void onBackPressed() {

        AppLogger.getInstance().debug("VCUA", "onBackPressed --- START");
        // The system back key goes through processBackPressEvent, so each subclass override of
        // that method decides the outcome.
        processBackPressEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the session and its config code exist before base setup
        // and before the title is chosen below.
        configureSession();
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        ActivityThemer.apply(this);

        AppLogger.getInstance().debug("CUA", "isProd --- START");
        client.mobile.core.net.calls.ActivityInitializer.init(this);
        // With neither flag set, the base activity shows the certification screen.
        // VosJobContactsActivity sets standalone and gets the weekly title.
        // VosReemploymentActivity sets refresh-on-start and gets the reemployment title.
        boolean isCert = !sessionSettings.isStandaloneMode() && !sessionSettings.isRefreshOnStart();
        boolean isContacts = sessionSettings.isStandaloneMode();

        /* Set up layout */
        String certTitle = StringResources.get(this, StringIds.TITLE_CERT);
        String contactsTitle = StringResources.get(this, StringIds.TITLE_WEEKLY);
        // The certification screen uses the certification title, the job contacts screen (standalone)
        // the weekly title, and the reemployment screen (refresh on start) the reemployment title.
        String title = isCert?certTitle:(isContacts?contactsTitle:StringResources.get(this, StringIds.TITLE_REEMP));
        String helpLink = StringResources.get(this, StringIds.HELP_LINK);
        String backLink = StringResources.get(this, StringIds.BACK_LINK);
        View layout = buildLayout(true, title, helpLink, backLink);
        setContentView(layout);

        /* Register functional implementations for event handling */
        webViewListener = new WebViewEventListener(false, true) {

            @Override
            public void onLoadResource(WebView view, String url) {

                AppLogger.getInstance().debug("VCUA", "onLoadResource --- START");
                // A resource URL naming the web error image is only logged; the request is still
                // passed on to super.
                if (url != null && url.toLowerCase(Locale.US).contains("android-weberror.png")) {
                    AppLogger.getInstance().debug("VCUA", "onLoadResource --- can't find android-weberror.png");
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                handlePageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handlePageStarted(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                handleScaleChanged(view, oldScale, newScale);
            }

            @Override
            public void onWebViewReady() {
                handleViewReady();
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // A null or blank URL returns false without consulting handleUrlOverride.
                return url != null && !"".equals(url.trim()) && handleUrlOverride(url);
            }

            @Override
            public void onWindowFocus(boolean focused) {
                // Both gaining and losing window focus trigger a render request.
                handleRenderRequest();
            }
        };

        /* Initialize target page view and load start URL */
        initializeWebView();
        loadStartUrl();
    }

    @Override
    protected void onPause() {

        if (webView != null) {
            AppLogger.getInstance().info("VCUA", "onPause --- layer type:" + webView.getLayerType() + ", window HWA state:" + webView.isHardwareAccelerated());
        }
        
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Virtual dispatch runs the subclass override here, so a subclass's config code is
        // reapplied on each resume.
        configureSession();

        if (webView != null) {
            AppLogger.getInstance().info("VCUA", "onResume --- webviewReloadFlag:" + webViewReloadFlag);
            // When the reload flag is set, a page function is run. Its callback calls
            // handlePageFinished with a null URL, which skips every URL redirect and goes straight
            // to the CSS or progress step.
            if (webViewReloadFlag) {
                AppLogger.getInstance().info("VCUA", "onResume --- mWebView.loadjs");
                webView.evaluateJavascript("idMeOnVerify(true);", new ValueCallback<String>(){
                    @Override
                    public void onReceiveValue(String value) {
                        handlePageFinished(null, null);
                        AppLogger.getInstance().debug("VCUA", "onReceiveValue - add js --- END");
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void processBackPressEvent() {

        AppLogger.getInstance().debug("CUA", "processBackPressEvent --- START -- url:" + (webView != null && webView.getUrl() != null ? webView.getUrl() : "") +", config code:" + (sessionSettings != null ? sessionSettings.getConfigCode() : -1));
        // The URL is lowercased first, so a URL containing WeeklyCertificationsResult.asp in any
        // letter case ends the flow whatever the config code. Otherwise only config code 3 ends
        // the flow. Any other code, or missing settings, falls back to standard back navigation.
        if (webView != null && webView.getUrl()!= null && webView.getUrl().toLowerCase(Locale.US).contains("weeklycertificationsresult.asp")) {
            AppLogger.getInstance().debug("VCUA", "processBackPressEvent --- uiNotify, weeklycertificationsresult");
            finishFlow();
        }
        else if (sessionSettings == null || sessionSettings.getConfigCode() != 3) {

            AppLogger.getInstance().debug("VCUA", "processBackPressEvent --- standard");
            handleBackNavigation(new boolean[]{true, true, true, true, true});
        }
        else {

            AppLogger.getInstance().debug("VCUA", "processBackPressEvent --- uiNotify, WEB_WEEKLY_CERTIFICATION_ACTIVITY");
            finishFlow();
        }
    }

    /**
     * Runs the base help action and skips this class's override, so the Reload fallback cannot
     * reopen the same dialog.
     */
    private void resumeAfterHelp () {
        super.handleHelpLinkAction();
    }

    private void initializeWebView () {

        AppLogger.getInstance().debug("VCUA", "initializeWebView --- START");
        // Without a view, no settings, clients or script interface are set up.
        if (webView == null) return;

        /* Debugging values */
        if (AppLogger.getInstance().isDebugEnabled()) {
            AppLogger.getInstance().debug("VCUA", "SDK INT is greater than 18 and debugging can be enabled");
        }

        /* Common properties */
        WebViewHelper.setup(this, webView, false);
        WebViewHelper.enableDebugging(webView);
        webView.getSettings().setUseWideViewPort(true);
        // A hardware layer is requested for the WebView; onPause logs the resulting layer type and
        // acceleration state.
        ViewUtils.setLayerType(webView, View.LAYER_TYPE_HARDWARE);
        // DOM storage lets loaded pages use web storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        AppLogger.getInstance().debug("VCUA", "initializeWebView --- addChromeClient");
        setupChromeClient();

        // The client routes WebView events into webViewListener, which onCreate assigns just
        // before this call.
        webView.setWebViewClient(new WebViewClientImpl(this, webViewListener));
        // The script interface is installed last, after the chrome and view clients are in place.
        setInterface();
    }

    private void setInterface () {
        AppLogger.getInstance().debug("VCUA", "setInterface --- START");

        /* Set up interface for JavaScript to Android communications */
        ScriptInjector.inject(webView, new ScriptInjectionCallback() {
            @Override
            public String getScript() {
                logCall("getScript");
                return sessionSettings != null && sessionSettings.getScript() != null ? sessionSettings.getScript() : "";
            }

            @Override
            public String getStyle() {
                logCall("getStyle");
                return sessionSettings != null && sessionSettings.getStyle() != null ? sessionSettings.getStyle() : "";
            }

            @Override
            public void onScriptInjected() {
                super.onScriptInjected();
                // Marks the session as loading once the script is in the page; handlePageFinished
                // clears the flag at the end of its second pass.
                sessionSettings.setLoading(true);
            }

            @Override
            public void onMessage(int what, String data) {
                logCall("receiveMessage");
                // Message codes with no case here are ignored.
                switch (what) {
                    case 0: // picker value

                        // A quoted value keeps only the text between the first and last quote,
                        // e.g. "x'abc'y" becomes "abc"; a single quote is kept as text.
                        if (data != null && data.indexOf("'") < data.lastIndexOf("'")) {
                            sessionSettings.setPickerValue(data.substring(data.indexOf("'") + 1, data.lastIndexOf("'")));
                        }
                        else {
                            sessionSettings.setPickerValue(data);
                        }
                        break;
                    case 1: // web context message
                        // Toasts are only shown while the activity is not finishing.
                        if (!isFinishing()) {
                            Toast.makeText(VosCertUiActivity.this, (data != null?"Web Context Message:" + data:"No message"), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 4: // navigator data
                        if (!isFinishing()) {
                            Toast.makeText(VosCertUiActivity.this, data != null?data:"window.navigator data unavailable", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2: // script result
                        sessionSettings.setScriptResult(data);
                        break;
                    case 3: // picker initialization

                        // Null, empty and whitespace-only data are ignored; lowercasing has no
                        // effect on this test.
                        if (data != null && !"".equals(data.toLowerCase(Locale.US).trim())) {
                            processPickerValue(data);
                        }
                        break;
                }
            }

            @Override
            public void onLoadComplete() {
                super.onLoadComplete();
                // pageReady stays true until handlePageFinished resets it at the end of its second
                // pass.
                sessionSettings.setPageReady(true);
            }

            @Override
            public void onStyleLoaded() {
                AppLogger.getInstance().debug("CUA", "styleLoaded --- START");
                // With cssLoaded already true, the next handlePageFinished skips its own CSS
                // injection and goes straight to hiding the progress UI.
                sessionSettings.setCssLoaded(true);
            }
        });
    }

    /**
     * Alter WebView current page context by adding CSS
     */
    @Override
    protected void addToWebPage (final String callingUrl) {
        super.addToWebPage(callingUrl);
        if (webView == null) return;

        // The work is posted to handler and then moved onto the UI thread. Both the finishing
        // state and webView are checked again when it runs, because either may change after
        // posting.
        if (handler != null && !isFinishing()) {

            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (isFinishing()) return;
                    VosCertUiActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The page's style is turned into a script and evaluated. Its callback
                            // re-enters handlePageFinished with null, and because cssLoaded was
                            // set before this call, that pass hides the progress UI instead of
                            // injecting again.
                            String what = new CssScriptBuilder().build(sessionSettings.getPageStyle());
                            AppLogger.getInstance().debug("VCUA", "addToWebPage - what:" + what);
                            if (webView == null) return;
                            webView.evaluateJavascript(what, new ValueCallback<String>(){
                                @Override
                                public void onReceiveValue(String value) {
                                    AppLogger.getInstance().debug("VCUA", "onReceiveValue - value: " + value);
                                    handlePageFinished(null, null);
                                    AppLogger.getInstance().debug("VCUA", "onReceiveValue - addToWebPage --- END");
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs with a real URL from onPageFinished and with null from the script callbacks. The URL
     * redirects below only apply when a URL is present, so a null call never touches view.
     */
    private void handlePageFinished (WebView view, String url) {
        AppLogger.getInstance().debug("CUA", "handlePageFinished --- START, URL:" + (url != null?url:""));

        // The current URL is recorded even when it is null, as on the script callback passes.
        sessionSettings.setCurrentUrl(url);
        sessionSettings.setLoading(true);
        // A URL containing default.aspx also contains default.asp, so the second test matches
        // both. A dashboard URL loads page 3005 and returns. Reemployment-strategy and
        // registration URLs only log and continue. Any other default page clears retrieval mode,
        // loads page 3001 and returns, skipping the CSS step.
        if (url != null && !"".equals(url.trim()) && (url.toLowerCase(Locale.US).contains("default.aspx") || url.toLowerCase(Locale.US).contains("default.asp"))) {

            AppLogger.getInstance().debug("CUA", "handlePageFinished --- START, URL:" + url);
            if (url.toLowerCase(Locale.US).contains("menu_start_page_dashboard")) {
                AppLogger.getInstance().debug("CUA", "handlePageFinished --- menu_start_page_dashboard");
                view.loadUrl(urlForPage(3005));
                return;
            }
            else if (url.toLowerCase(Locale.US).contains("menu_start_page_reemp_strategy")) {
                AppLogger.getInstance().debug("CUA", "handlePageFinished --- menu_start_page_reemp_strategy");
            }
            else if (url.toLowerCase(Locale.US).contains("vosnet/registration/ind/default")) {
                AppLogger.getInstance().debug("CUA", "handlePageFinished --- UIEXTEND - REGISTER FOR UI");
            }
            else {

                sessionSettings.setRetrievalMode(false);
                AppLogger.getInstance().debug("CUA", "handlePageFinished --- MOBILE_VOS_CERT_RETRIEVAL");
                view.loadUrl(urlForPage(3001));
                return;
            }
        }
        else if (url != null && !"".equals(url.trim()) && url.toLowerCase(Locale.US).contains("default") && sessionSettings.getCurrentPage() == 3006) {
            AppLogger.getInstance().debug("CUA", "handlePageFinished --- picker");
            view.loadUrl("file:///android_asset/web/picker.html");
        }

        // First pass: cssLoaded is false, so it is set true, CSS is injected and the method
        // returns. The injection's callback then calls again with null, and that second pass
        // continues below.
        if (!sessionSettings.isCssLoaded()) {
            AppLogger.getInstance().debug("CUA", "handlePageFinished --- add CSS to page");
            sessionSettings.setCssLoaded(true);
            addToWebPage(url);
            AppLogger.getInstance().debug("CUA", "handlePageFinished --- add to web page called");
            return;
        }

        // The progress view and the progress UI are hidden after delays unless doNotShow is set.
        if (sessionSettings == null || !sessionSettings.isDoNotShow()) {

            AppLogger.getInstance().debug("CUA", "handlePageFinished --- bDoNotShow:" + (sessionSettings != null && sessionSettings.isDoNotShow()) + ", hide Progress UI and Splash");
            hideProgress(1500);
            hideProgressUi(1, 1250);
        }

        // These resets make the next page load start from the CSS step again.
        sessionSettings.setCssLoaded(false);
        sessionSettings.setPageReady(false);
        sessionSettings.setLoading(false);
        AppLogger.getInstance().debug("CUA", "handlePageFinished --- module config updated");
    }
}
