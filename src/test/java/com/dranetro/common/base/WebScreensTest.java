/*
 * Opens each web screen the way the menu does. open clears the profile, sets a sid if one is
 * given, calls onMenuOptionSelected and builds the screen from the intent MainActivity started. No
 * page loads under Robolectric, so the screen's WebViewClient callbacks and the GSI_JS_BRIDGE
 * interface are called by hand. The checks read what the shadow web view recorded as loaded,
 * evaluated, reloaded or gone back. The helpers rely on the header's child order: the title is at
 * index 1 and the help button at index 2.
 */
package com.dranetro.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.api.web.ScriptInjector;
import com.dranetro.common.ui.activities.MainActivity;

import core.mobile.base.util.net.UrlProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


/**
 * The site's web screens, opened from the app menu. A web view loads no page here: the pages'
 * events come through the screen's web view client and the page bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * Read once when the class loads; every expected URL below begins with it.
	 */
	private static final String SITE = UrlProvider.getBaseUrl(null);

	private MainActivity main;

	// The screen the menu row opens, for a signed-in user (sid) or a guest (null)
	private BaseActivity open(int type, String sid) throws Exception {
		main = Robolectric.setupActivity(MainActivity.class);
		// clear drops any sid left by an earlier test, so a null sid really means a guest.
		SharedPreferences.Editor profile = main.getSharedPreferences("profile", 0).edit().clear();
		if (sid != null) profile.putString("sid", sid);
		profile.commit();
		main.onMenuOptionSelected(type, 0);
		// MainActivity only starts the screen; building the screen from that intent gives it the
		// same extras.
		Intent intent = shadowOf(main).getNextStartedActivity();
		// asSubclass throws if the started class is not a BaseActivity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(BaseActivity.class), intent).setup().get();
	}

	private static String title(Activity screen) {
		return ((TextView) ((ViewGroup) screen.findViewById(ResourceIds.HEADER)).getChildAt(1)).getText().toString();
	}

	private static AlertDialog help(Activity screen) {
		((ViewGroup) screen.findViewById(ResourceIds.HEADER)).getChildAt(2).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static ProgressBar progress(BaseActivity screen) {
		ViewGroup root = (ViewGroup) screen.webView.getParent();
		// The progress bar is taken as the last child of the web view's parent.
		return (ProgressBar) root.getChildAt(root.getChildCount() - 1);
	}

	@Test
	public void registrationGoesToItsFormStylesItOnceAndTakesPageMessages() throws Exception {
		BaseActivity reg = open(15, null);
		ShadowWebView web = shadowOf(reg.webView);
		WebViewClient client = web.getWebViewClient();
		// Registration loads the site's default page first; the form loads only after that page
		// has finished.
		assertEquals(SITE + "vosnet/Default.aspx", web.getLastLoadedUrl());
		assertEquals("Registration", title(reg));

		// The finished URL differs in case from the loaded one and still leads to the form.
		client.onPageFinished(reg.webView, SITE + "VOSNet/Default.aspx");
		String form = SITE + "vosnet/Registration/Default.aspx?t=ind&action=&plang=E";
		assertEquals(form, web.getLastLoadedUrl());
		// The form is loaded with an Accept-Language header of en.
		assertEquals("en", web.getLastAdditionalHttpHeaders().get("Accept-Language"));

		// the form: the page script, then the screen's style, whose end hides the progress
		client.onPageStarted(reg.webView, form, null);
		client.onPageFinished(reg.webView, form);
		// Finishing the form injects the page script as a javascript: URL that ends with a call to
		// GSI_JS_BRIDGE.isAdded().
		assertTrue(web.getLastLoadedUrl().startsWith("javascript: ") && web.getLastLoadedUrl().endsWith("GSI_JS_BRIDGE.isAdded();}"));
		ShadowLooper.idleMainLooper();
		// The style goes in through evaluateJavascript; calling its callback with null completes
		// that step.
		web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
		// The progress bar is checked only after the looper is advanced 1500 ms.
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, progress(reg).getVisibility());
		// isCssLoaded stays false after the style step.
		assertFalse(reg.sessionSettings.isCssLoaded());

		ScriptInjector.Bridge bridge = (ScriptInjector.Bridge) web.getJavascriptInterface("GSI_JS_BRIDGE");
		bridge.setTitle("Create an account");
		// A type 1 message shows as a toast with the "Web Context Message:" prefix.
		bridge.receiveMessage(1, "hello");
		// a user id message with a single quote is taken as it is
		bridge.receiveMessage(0, "it's me");
		// The bridge calls take effect only after the main looper is idled.
		ShadowLooper.idleMainLooper();
		assertEquals("Create an account", title(reg));
		assertEquals("Web Context Message:hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationHelpAndBack() throws Exception {
		BaseActivity reg = open(15, null);
		ShadowWebView web = shadowOf(reg.webView);
		// The help dialog's positive button reloads the page; its neutral button loads
		// window.close().
		click(help(reg), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, web.getReloadInvocations());
		click(help(reg), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("javascript:window.close();", web.getLastLoadedUrl());
		// Back goes back inside the web view while it can, and finishes the screen once it can't.
		web.setCanGoBack(true);
		reg.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		web.setCanGoBack(false);
		reg.onBackPressed();
		assertTrue(reg.isFinishing());
	}

	@Test
	public void weeklyCertOpensThePassthroughAndRoutesDefaultPages() throws Exception {
		BaseActivity cert = open(12, "S1D");
		ShadowWebView web = shadowOf(cert.webView);
		WebViewClient client = web.getWebViewClient();
		// The sid goes into the passthrough URL along with the weeklycert action.
		assertEquals(SITE + "vosnet/MobilePassthrough.aspx?pu=1&strSID=S1D&action=weeklycert", web.getLastLoadedUrl());
		assertEquals("Weekly Certification", title(cert));

		// A default page carrying the dashboard marker routes to the certifications list; the
		// plain default page routes to Home.
		client.onPageFinished(cert.webView, SITE + "vosnet/Default.aspx?menu_start_page_dashboard");
		assertEquals(SITE + "vosnet/ui/WeeklyCertifications/WeeklyCertificationsList.aspx?pu=1", web.getLastLoadedUrl());
		client.onPageFinished(cert.webView, SITE + "vosnet/Default.aspx");
		assertEquals(SITE + "vosnet/ui/Home.aspx?pu=1", web.getLastLoadedUrl());
		// a picker value with a single quote is taken as it is
		((ScriptInjector.Bridge) web.getJavascriptInterface("GSI_JS_BRIDGE")).receiveMessage(0, "O'Brien");
		ShadowLooper.idleMainLooper();

		// back ends the certification flow
		cert.onBackPressed();
		assertTrue(cert.isFinishing());
		// Leaving weekly certification sets RESULT_OK; reemployment below ends with
		// RESULT_CANCELED instead.
		assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());

		// a guest gets the site's default page
		assertEquals(SITE + "vosnet/Default.aspx", shadowOf(open(12, null).webView).getLastLoadedUrl());
	}

	@Test
	public void weeklyCertTellsThePageOfTheVerificationOnReturn() throws Exception {
		BaseActivity cert = open(12, "S1D");
		ShadowWebView web = shadowOf(cert.webView);
		// Site pages stay in the web view, while an outside URL is overridden and opened by
		// starting another activity with that URL as its data.
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(cert.webView, SITE + "vosnet/ui/Home.aspx"));
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(cert.webView, "https://api.id.me/oauth"));
		assertEquals("https://api.id.me/oauth", shadowOf(cert).getNextStartedActivity().getDataString());
		// Pausing and resuming after that hand-off makes the screen evaluate idMeOnVerify(true) in
		// the page.
		cert.onPause();
		cert.onResume();
		assertEquals("idMeOnVerify(true);", web.getLastEvaluatedJavascript());
	}

	@Test
	public void jobContactsAndReemploymentOpenTheirActionsAndGoBackInThePage() throws Exception {
		BaseActivity contacts = open(11, "S1D");
		// Job contacts use the application action and go back inside the page while it has
		// history.
		assertEquals(SITE + "vosnet/MobilePassthrough.aspx?pu=1&strSID=S1D&action=application", shadowOf(contacts.webView).getLastLoadedUrl());
		assertEquals("Weekly Job Contacts", title(contacts));
		shadowOf(contacts.webView).setCanGoBack(true);
		contacts.onBackPressed();
		assertEquals(1, shadowOf(contacts.webView).getGoBackInvocations());

		BaseActivity reemployment = open(26, "S1D");
		assertEquals(SITE + "vosnet/MobilePassthrough.aspx?pu=1&strSID=S1D&action=reemployment", shadowOf(reemployment.webView).getLastLoadedUrl());
		assertEquals("Reemployment Activities", title(reemployment));
		// With no page history, back finishes reemployment with RESULT_CANCELED.
		reemployment.onBackPressed();
		assertTrue(reemployment.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(reemployment).getResultCode());
	}

	@Test
	public void userSupportGoesToItsPageShowsPageMessagesAndCancels() throws Exception {
		BaseActivity support = open(20, "S1D");
		ShadowWebView web = shadowOf(support.webView);
		assertEquals(SITE + "vosnet/Default.aspx", web.getLastLoadedUrl());
		web.getWebViewClient().onPageFinished(support.webView, SITE + "vosnet/default.aspx");
		// A lowercase default.aspx finish still moves user support on to Support.aspx.
		assertEquals(SITE + "vosnet/ui/Support.aspx?pu=1", web.getLastLoadedUrl());

		((ScriptInjector.Bridge) web.getJavascriptInterface("GSI_JS_BRIDGE")).receiveMessage(0, "it's done");
		((ScriptInjector.Bridge) web.getJavascriptInterface("GSI_JS_BRIDGE")).receiveMessage(3, "Office closed Monday");
		ShadowLooper.idleMainLooper();
		// A type 3 message is shown as an alert dialog with the message as its text.
		assertEquals("Office closed Monday", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The help dialog's negative button finishes the support screen.
		click(help(support), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(support.isFinishing());
	}

	@Test
	public void privacyPolicyAndTermsOpenTheSitePages() throws Exception {
		main = Robolectric.setupActivity(MainActivity.class);
		// These rows start an activity whose data is the site page, instead of a BaseActivity that
		// open would build.
		main.onMenuOptionSelected(7, 0);
		assertEquals(SITE + "vosnet/PrivacyPolicy.aspx", shadowOf(main).getNextStartedActivity().getDataString());
		main.onMenuOptionSelected(8, 0);
		assertEquals(SITE + "vosnet/TermsOfUse.aspx", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
