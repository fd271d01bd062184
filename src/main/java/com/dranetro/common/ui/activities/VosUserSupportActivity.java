/*
 * Shows a support page in a WebView and restyles each loaded page before revealing it. onCreate
 * fills the shared session settings, builds the layout and a page listener, attaches a client and
 * script bridge to the web view, then loads the first page. Each finished page passes through
 * handlePageFinished twice: the first pass injects CSS, and the script's callback re-enters it to
 * hide the progress UI. The script bridge routes coded page messages into the same settings, and
 * the help link opens a reload/cancel/back dialog.
 */
package com.dranetro.common.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.api.web.CssScriptBuilder;
import com.dranetro.common.api.web.ScriptInjectionCallback;
import com.dranetro.common.api.web.ScriptInjector;
import com.dranetro.common.api.web.WebViewEventListener;
import com.dranetro.common.api.web.WebViewHelper;
import com.dranetro.common.web.WebSessionSettings;
import com.dranetro.common.web.WebViewClientImpl;
import com.dranetro.common.base.BaseActivity;

import java.util.Locale;

/**
 * Activity displaying the VOS support screen in a web view.
 */
public class VosUserSupportActivity extends BaseActivity {

  /**
   * Handles the page finished event for this class.
   *
   * @param view - the web view
   * @param url - the page url
   */
  private void handlePageFinished(WebView view, String url) {
    AppLogger.getInstance().log("VUSA", "handlePageFinished --- START, URL:" + (url != null ? url : "") +
        ", bCssLoaded:" + sessionSettings.isCssLoaded() + ", bDoNotShow:" + sessionSettings.isDoNotShow());
    sessionSettings.setCurrentUrl(url);
    sessionSettings.setLoading(true);
    if (url != null && (url.toLowerCase(Locale.US)).contains("default.aspx")) {
      sessionSettings.setCssLoaded(false);
      AppLogger.getInstance().log("VUSA", "handlePageFinished --- MOBILE_VOS_SUPPORT_RETRIEVAL");
      view.loadUrl(getUrl(2001));
    } else {
      if (!sessionSettings.isCssLoaded()) {
        AppLogger.getInstance().log("VUSA", "handlePageFinished --- add CSS to page");
        sessionSettings.setCssLoaded(true);
        addCssToPage(url);
      } else {
        if (!sessionSettings.isDoNotShow()) {
          AppLogger.getInstance().log("VUSA", "handlePageFinished --- hide Progress UI and Splash");
          hideProgress(1500);
        }
        hideProgressUi(1, 1250);
        sessionSettings.setCssLoaded(false);
      }
    }
  }

  /**
   * Places the session configuration into a required state.
   */
  private void configureSession() {
    AppLogger.getInstance().log("VUSA", "configureSession --- START");
    if (sessionSettings == null) {
      sessionSettings = new WebSessionSettings();
    }
    sessionSettings.setLoadOnStart(false);
    sessionSettings.setCacheEnabled(true);
    sessionSettings.setPrimaryPageId(2003);
    sessionSettings.setSecondaryPageId(2002);
    sessionSettings.setStartUrlId(2000);
    sessionSettings.setFallbackPageId(2004);
    sessionSettings.setDebugEnabled(false);
    sessionSettings.setLocale(AppSettings.getInstance().getLanguage());
    sessionSettings.setRetryCount(2);
    sessionSettings.setShowSplash(true);
    sessionSettings.setCloseOnBack(false);
  }

  /**
   * Shows the base class support dialog, bypassing this class's override.
   */
  private void resumeSupportFlow() {
    super.handleHelpLinkAction();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void addCssToPage(String url) {
    // The base work always runs; the web view check only skips the injection.
    super.addCssToPage(url);
    if (webView == null) {
      return;
    }
    // Nothing is injected when there is no handler or the activity is finishing. The posted task
    // checks finishing again because the state can change before it runs.
    if (handler != null && !isFinishing()) {
      handler.post(new Runnable() {
        @Override public void run() {
          if (isFinishing()) {
            return;
          }
          runOnUiThread(new Runnable() {
            @Override public void run() {
              final String what = new CssScriptBuilder().build(sessionSettings.getPageStyle());
              AppLogger.getInstance().log("VUSA", "addToWebPage - what:" + what);
              // Checked again because the web view may be cleared between posting and running.
              if (webView == null) {
                return;
              }
              webView.evaluateJavascript(what, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                  // Passing null for the URL makes the second pass skip the "default.aspx" check
                  // and reach the branch that hides the progress UI.
                  handlePageFinished(null, null);
                  AppLogger.getInstance().log("VUSA", "onReceiveValue - addToWebPage --- END");
                }
              });
            }
          });
        }
      });
    }
  }

  /**
   * Initialize the web view once created.
   */
  private void initializeWebView() {
    if (webView == null) {
      return;
    }
    // Configures the view, then installs the chrome client, the page client bound to
    // webViewListener, and the script bridge. onCreate must therefore create the listener before
    // calling this.
    WebViewHelper.configure(this, webView, false);
    WebViewHelper.attach(webView);
    setViewFlags(webView, new boolean[] {true, false, false, true});
    AppLogger.getInstance().log("VUSA", "initializeWebView --- addChromeClient");
    addChromeClient();
    webView.setWebViewClient(new WebViewClientImpl(this, webViewListener));
    setupScriptBridge();
  }

  /**
   * Sets up the bridge for script injection (invoking Javascript from Native code).
   */
  private void setupScriptBridge() {
    ScriptInjector.inject(webView, new ScriptInjectionCallback() {
      @Override
      public String getScript() {
        logCallback("getScript");
        return sessionSettings.getScript();
      }

      @Override
      public String getStyle() {
        logCallback("getStyle");
        return sessionSettings.getStyle();
      }


      @Override
      public void onScriptInjected() {
        // Both success and failure set the CSS flag to true. The next finished page then takes the
        // hide-progress branch whether or not injection worked.
        super.onScriptInjected();
        sessionSettings.setCssLoaded(true);
      }

      @Override
      public void onMessage(int code, String message) {
        logCallback("receiveMessage");
        // Only codes 0 to 4 are handled; any other code is logged and ignored.
        switch (code) {
          case 0:
            if (message != null && message.indexOf("'") < message.lastIndexOf("'")) {
              // Keeps the text between the first and last single quote, so "result 'abc' end"
              // gives "abc"; a message with one quote is kept whole.
              sessionSettings.setScriptResult(message.substring(message.indexOf("'") + 1, message.lastIndexOf("'")));
            } else {
              sessionSettings.setScriptResult(message == null ? "" : message);
            }
            break;
          case 1:
            if (!isFinishing()) {
              Toast.makeText(VosUserSupportActivity.this, message != null ? "Web Context Message:" + message : "No message", Toast.LENGTH_LONG).show();
            }
            break;
          case 2:
            sessionSettings.setNavigatorData(message);
            break;
          case 3:
            // Null messages and messages that are empty after trimming never reach
            // handleScriptResult.
            if (message != null && !"".equals(message.toLowerCase(Locale.US).trim())) {
              handleScriptResult(message);
            }
            break;
          case 4:
            if (!isFinishing()) {
              Toast.makeText(VosUserSupportActivity.this, message != null ? message : "window.navigator data unavailable", Toast.LENGTH_LONG).show();
            }
            break;
        }
      }

      @Override
      public void onInjectionFailed() {
        super.onInjectionFailed();
        sessionSettings.setCssLoaded(true);
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void handleHelpLinkAction() {
    // The base work runs first. Dialog 1 is then closed, and the new dialog is skipped if the
    // activity is finishing.
    super.handleHelpLinkAction();
    closeDialog(1);
    if (isFinishing()) {
      return;
    }
    trackEvent(true, "|supportHelpLink");
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setPositiveButton(StringIds.support_reload_button, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int i) {
        // With a web view, the current page is reloaded. Without one, the base help flow runs
        // instead.
        if (webView != null) {
          AppLogger.getInstance().log("VUSA", "HHLA --- RELOAD");
          webView.reload();
          webView.postInvalidate();
        } else {
          AppLogger.getInstance().log("VUSA", "HHLA --- CONTINUE");
          resumeSupportFlow();
        }
        dialog.dismiss();
      }
    });
    builder.setNegativeButton(StringResources.get(this, StringIds.support_cancel_button), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int i) {
        // The dialog is dismissed before the help target view is clicked; a layout without that
        // view just closes the dialog.
        dialog.dismiss();
        if (findViewById(ResourceIds.help_target_view) != null) {
          findViewById(ResourceIds.help_target_view).callOnClick();
        }
      }
    });
    builder.setNeutralButton(StringIds.support_back_button, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int i) {
        // Goes back in the page history when possible; otherwise it asks the page to close itself
        // through script.
        if (webView != null) {
          if (webView.canGoBack()) {
            AppLogger.getInstance().log("VUSA", "handleHelpLinkAction --- going back");
            webView.goBack();
          } else {
            AppLogger.getInstance().log("VUSA", "handleHelpLinkAction --- window close attempt now");
            webView.loadUrl("javascript:window.close();");
          }
        }
        dialog.dismiss();
      }
    });
    // Kept in a field so that other code can reach the open dialog.
    alertDialog = builder.show();
  }

  /**
   * @see BaseActivity
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Settings and the initializer run before the base onCreate.
    configureSession();
    client.mobile.core.net.calls.ActivityInitializer.init(this);
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    ActivityThemer.apply(this);
    setContentView(createLayout(true,
        StringResources.get(this, StringIds.support_title),
        StringResources.get(this, StringIds.support_link),
        StringResources.get(this, StringIds.support_back_link)));
    // Created before initializeWebView, which passes this listener to the page client.
    webViewListener = new WebViewEventListener(false, true) {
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
      public void onScrollChanged(WebView view, float percent, float direction) {
        super.onScrollChanged(view, percent, direction);
        handleScroll(view, percent, direction);
      }


      @Override
      public void onRetry() {
        retryLoad();
      }

      @Override
      public boolean shouldOverrideUrl(WebView view, String url) {
        // Null or blank URLs return false without calling handleUrlOverride.
        return url != null && !"".equals(url.trim()) && handleUrlOverride(url);
      }

      @Override
      public void onVisibilityChanged(boolean isVisible) {
        handleRenderRequest();
      }
    };
    initializeWebView();
    loadInitialPage();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void processBackPressEvent() {
    // Overrides the base back handling with a fixed set of five true flags.
    setSupportFlags(new boolean[]{true, true, true, true, true});
  }

  /**
   * @see BaseActivity
   */
  @Override
  protected void onResume() {
    super.onResume();
    configureSession();
  }

  /**
   * @see BaseActivity
   */
  @Override
  protected void onStop() {
    // Only delegates to the base class.
    super.onStop();
  }

  /**
   * @see BaseActivity
   */
  @Override
  protected void onPause() {
    super.onPause();
  }
}
