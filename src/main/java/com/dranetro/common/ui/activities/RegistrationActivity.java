/*
 * Runs a registration flow inside a WebView. onCreate builds the session settings, the layout and
 * a listener that forwards page events to this class, then sets up the WebView with a JavaScript
 * bridge and loads the start page. Each page load passes through handlePageFinished: a URL
 * containing vosnet/default is redirected, and otherwise the first finish injects page CSS, whose
 * callback calls handlePageFinished again to hide progress. Numbered messages from the injected
 * script update the shared sessionSettings. The help link opens a dialog that offers a reload, a
 * help view click or back navigation.
 */
package com.dranetro.common.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import client.mobile.core.net.calls.ActivityInitializer;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.web.CssScriptBuilder;
import com.dranetro.common.api.web.ScriptInjectionCallback;
import com.dranetro.common.api.web.ScriptInjector;
import com.dranetro.common.api.web.WebViewEventListener;
import com.dranetro.common.api.web.WebViewHelper;
import com.dranetro.common.web.WebSessionSettings;
import com.dranetro.common.web.WebViewClientImpl;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.base.BaseActivity;

import java.util.Locale;

/**
 * Register workflow via web
 */
public class RegistrationActivity extends BaseActivity {
	
	/**
	 * Creates the settings object only once and reuses it afterwards; each call, including the one
	 * from onResume, writes the same values again and marks the session configured.
	 */
	private void configureSession() {
		AppLogger.getInstance().verbose("RA", "configureSession --- START");
		
		if(this.sessionSettings == null) {
			this.sessionSettings = new WebSessionSettings();
		}
		
		this.sessionSettings.setRedirectEnabled(true);
		this.sessionSettings.setCacheEnabled(true);
		this.sessionSettings.setConnectTimeout(1003);
		this.sessionSettings.setReadTimeout(1002);
		this.sessionSettings.setStartUrlId(1000);
		this.sessionSettings.setRetryDelay(1004);
		
		this.sessionSettings.setDebugMode(false);
		this.sessionSettings.setUserAgent(AppSettings.getInstance().getDefaultUserAgent());
		this.sessionSettings.setLayoutMode(1);
		this.sessionSettings.setZoomEnabled(true);
		this.sessionSettings.setOverviewMode(false);
		
		this.sessionConfigured = true;
	}
	
	/**
	 * Opens the base class help dialog directly, bypassing this class's handleHelpLinkAction override.
	 */
	private void showBaseHelp() {
		super.handleHelpLinkAction();
	}
	
	/**
	 * Does nothing without a WebView. Web state is cleared before flags and clients are set, and
	 * the client is built from webViewListener, so onCreate must assign the listener before
	 * calling this.
	 */
	private void initWebView() {
		if(this.webView == null) {
			return;
		}
		
		WebViewHelper.setupWebView(this, this.webView, false);
		WebViewHelper.clearWebState(this.webView);
		setWebViewFlags(this.webView, new boolean[] {true, false, false, true});

		AppLogger.getInstance().verbose("RA", "initializeWebView --- addChromeClient");
		addChromeClient();
		this.webView.setWebViewClient(new WebViewClientImpl(this, this.webViewListener));
		setupJsBridge();
	}
	
	/**
	 * Supplies the script and style from sessionSettings, each as an empty string when unset, and
	 * reacts to the numbered messages the page sends back.
	 */
	private void setupJsBridge() {
		ScriptInjector.inject(this.webView, new ScriptInjectionCallback() {

			@Override
			public String getScript() {
				logCall("getScript");
				return (sessionSettings.getScriptSource() != null ? sessionSettings.getScriptSource() : "");
			}

			@Override
			public String getStyle() {
				logCall("getStyle");
				return (sessionSettings.getStyleSource() != null ? sessionSettings.getStyleSource() : "");
			}
			
			@Override
			public void onScriptInjected() {
				super.onScriptInjected();
				// Marking CSS as loaded here makes the next handlePageFinished take its final
				// branch instead of injecting again.
				sessionSettings.setCssLoaded(true);
			}

			@Override
			public void onMessage(int nId, String strMessage) {
				super.onMessage(nId, strMessage);
				
				// message codes sent back by the injected page script
				switch(nId) {
					// Code 0 carries the user id. When the message has two quotes, the text
					// between the first and last quote is kept, so "id='abc'" stores "abc".
					case 0:
						if(strMessage != null && strMessage.indexOf("'") < strMessage.lastIndexOf("'")) {
							final String strUserId = strMessage.substring(strMessage.indexOf("'") + 1, strMessage.lastIndexOf("'"));
							sessionSettings.setDataValue(strUserId);
						}
						else {
							// Without two quotes the whole message is stored, and null is stored as
							// an empty string.
							sessionSettings.setDataValue(strMessage == null ? "" : strMessage);
						}
						
						break;
					case 1:
						if(isFinishing()) {
							break;
						}
						
						// For example, the message "done" shows "Web Context Message:done", and
						// null shows "No message".
						final String strMessageBar = strMessage != null ? "Web Context Message:" + strMessage : "No message";
						Toast.makeText(RegistrationActivity.this, strMessageBar, Toast.LENGTH_LONG).show();
						
						break;
					case 2:
						sessionSettings.setNavigatorData(strMessage == null ? "" : strMessage);
						break;
					case 3:
						// A null, empty or whitespace-only message is dropped; anything else is
						// passed on unchanged, because the lower-cased copy is used only for this
						// test.
						if(strMessage == null || "".equals(strMessage.toLowerCase(Locale.US).trim())) {
							break;
						}
						
						handleSpecialMessage(strMessage);
						break;
					case 4:
						if(isFinishing()) {
							break;
						}
						
						final String strMessageAlert = strMessage == null ? "window.navigator data unavailable" : strMessage;
						Toast.makeText(RegistrationActivity.this, strMessageAlert, Toast.LENGTH_LONG).show();
						
						break;
					default:
						//ignore default
						break;
				}
			}
			
		});
	}
	
	@Override
	protected void injectPageScript(final String strUrl) {
		super.injectPageScript(strUrl);
		
		if(this.webView == null) {
			return;
		}
		
		// Without a handler, or while finishing, nothing is posted, so this path neither styles
		// the page nor hides progress.
		if(this.handler == null || isFinishing()) {
			return;
		}
		
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				// The activity may start finishing between posting and running, so the check is
				// repeated. The script is then evaluated through runOnUiThread, because WebView
				// methods must be called on the UI thread.
				if(isFinishing()) {
					return;
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final String strWhat = new CssScriptBuilder().build(sessionSettings.getPageStyle());
						AppLogger.getInstance().verbose("RAY", "addToWebPage - what:" + strWhat);
						if(webView == null) {
							return;
						}
						
						webView.evaluateJavascript(strWhat, new ValueCallback<String>() {

							@Override
							public void onReceiveValue(String value) {
								// cssLoaded was set to true before this injection, so this null
								// call takes the final branch, hides progress and resets cssLoaded
								// to false.
								handlePageFinished(null, null);
								AppLogger.getInstance().verbose("RAY", "onReceiveValue - addToWebPage --- END");
							}
							
						});
					}
				});
			}
		});
	}
	
	/**
	 * Called with the real view and URL from the listener, and with nulls after script evaluation.
	 * The null call stores a null current URL and can never take the redirect branch, so the null
	 * view is never dereferenced.
	 */
	protected void handlePageFinished(WebView view, final String strUrl) {
		AppLogger.getInstance().verbose("RAY", "HPFD --- START, URL:" + (strUrl != null ? strUrl : "") + 
				", bFirstStart:" + this.sessionSettings.isFirstStart() + 
				", bComplete:" + this.sessionSettings.isComplete() + 
				", bCssLoaded:" + this.sessionSettings.isCssLoaded());
		this.sessionSettings.setCurrentUrl(strUrl);
		this.sessionSettings.setLoading(true);
		
		// Example: a finished URL ending in /VOSNET/Default.aspx matches after lower-casing,
		// clears the first-start and CSS state, and loads the page resolved from 1001 with built
		// headers instead of injecting.
		if(strUrl != null && strUrl.toLowerCase(Locale.US).contains("vosnet/default")) {
			AppLogger.getInstance().verbose("RAY", "HPFD --- default --- redirect to next page");
			
			if(this.sessionSettings.isFirstStart()) {
				this.sessionSettings.setFirstStart(false);
			}
			
			this.sessionSettings.setCssLoaded(false);
			final String resolved = resolveUrl(1001);
			view.loadUrl(resolved, WebViewHelper.buildHeaders(resolved));
			return;
		}
		else if(!this.sessionSettings.isCssLoaded()) {
			AppLogger.getInstance().verbose("RAY", "HPFD --- bCssLoaded:false, addToWebPage");
			this.sessionSettings.setCssLoaded(true);
			injectPageScript(strUrl);
		}
		else {
			AppLogger.getInstance().verbose("RAY", "HPFD --- bDoNotShow:" + this.sessionSettings.isDoNotShow());
			// Progress is hidden after 1500 unless the do-not-show flag is set. The progress UI
			// call with 1250 always runs, and clearing cssLoaded lets the next page load inject
			// again.
			if(this.sessionSettings == null || !this.sessionSettings.isDoNotShow()) {
				hideProgress(1500);
			}

			hideProgressUi(1, 1250);
			this.sessionSettings.setCssLoaded(false);
		}
	}
	
	@Override
	protected void handleHelpLinkAction() {
		// closeDialog(1) runs before the finishing check, so a finishing activity still closes
		// that dialog but opens no new one.
		AppLogger.getInstance().verbose("RAY", "handleHelpLinkAction --- START");
		closeDialog(1);
		if(isFinishing()) {
			return;
		}
		
		trackEvent(true, "|helpLinkRegistration");
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		
		dialogBuilder.setPositiveButton(StringIds.help_reload_button, new AlertDialog.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {
	    	   if(webView != null) {
	    		   AppLogger.getInstance().verbose("RAY", "HHLA --- RELOAD");
	    		   webView.reload();
	    		   webView.postInvalidate();
	    	   }
	    	   else {
		    	   AppLogger.getInstance().verbose("RAY", "HHLA --- CONTINUE");
		    	   showBaseHelp();
	    	   }
	    	   
	    	   dialog.dismiss();
	       }
		});
		
		dialogBuilder.setNegativeButton(StringResources.getText(this, StringIds.help_negative_button), new AlertDialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				
				if(findViewById(ResourceIds.help_target_view) != null) {
		    	   	findViewById(ResourceIds.help_target_view).callOnClick();
		    	}
			}
		});
		
		dialogBuilder.setNeutralButton(StringIds.help_back_button, new AlertDialog.OnClickListener() {
	       public void onClick(DialogInterface dialog, int whichButton) {
	    	   
	    	   if(webView != null) {
	    		   // Goes back in history when possible; on the first page it asks the page to
	    		   // close its window through a javascript: URL instead.
	    		   if(webView.canGoBack()) {
		    		   AppLogger.getInstance().verbose("RAY", "HHLA --- going back");
		    		   webView.goBack();
		    	   }
		    	   else {
		    		   AppLogger.getInstance().verbose("RAY", "HHLA --- window close attempt now");
		    		   webView.loadUrl("javascript:window.close();");
		    	   }
	    	   }
	    	   
	    	   dialog.dismiss();
	       }
		 });
		
		this.alertDialog = dialogBuilder.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Session settings are created before anything else here, because the bridge and page
		// handlers set up below read them.
		configureSession();
		ActivityInitializer.init(this);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
		ActivityThemer.apply(this);
		final String strTitle = StringResources.getText(this, StringIds.registration_title);
		final String strLink = StringResources.getText(this, StringIds.registration_link);
		final String strBackLink = StringResources.getText(this, StringIds.registration_back_link);
		setContentView(createLayout(true, strTitle, strLink, strBackLink));
		
		// Each page event is forwarded to a handler method of this activity. The listener is
		// created before initWebView because the WebView client is built from this field.
		this.webViewListener = new WebViewEventListener(false, true) {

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
			public void onScrollChanged(WebView view, float percent,
					float direction) {
				super.onScrollChanged(view, percent, direction);
				handleScroll(view, percent, direction);
			}

			@Override
			public void onError() {
				handleError();
			}

			@Override
			public boolean shouldOverrideUrl(WebView view, String url) {
				return url == null || "".equals(url.trim()) ? false : handleUrlOverride(url);
			}

			@Override
			public void onSessionUpdate(boolean bRegister) {
				handleRenderRequest();
			}
			
		};
		
		initWebView();
		loadStartPage();
	}
	
	@Override
	protected void processBackPressEvent() {
		// super is not called, so setting five flags replaces the base back-press handling.
		applyFlags(new boolean[] {true, true, true, true, true});
	}
	
	@Override
	protected void onPause() {
		if(this.webView == null) {
			//do nothing
		}
		else {
			AppLogger.getInstance().info("RA", "onPause --- layer type:" + this.webView.getLayerType() + 
					", window HWA state:" + this.webView.isHardwareAccelerated());
		}
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Settings are written again on each resume; the existing loading and CSS state is kept
		// because the same object is reused.
		configureSession();
		
		if(this.webView == null) {
			//do nothing
		}
		else {
			AppLogger.getInstance().info("RA", "onResume --- webviewReloadFlag:" + this.webViewReloadFlag);
			
			// When the reload flag is set, a page function is called, and its completion feeds
			// handlePageFinished(null, null), which hides progress or injects CSS depending on
			// cssLoaded.
			if(this.webViewReloadFlag) {
				AppLogger.getInstance().info("RA", "onResume --- mWebView.loadjs");
				this.webView.evaluateJavascript("idMeOnVerify(true);", new ValueCallback<String>() {

					@Override
					public void onReceiveValue(String value) {
						handlePageFinished(null, null);
						AppLogger.getInstance().verbose("RA", "onReceiveValue - add js --- END");
					}
					
				});
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
