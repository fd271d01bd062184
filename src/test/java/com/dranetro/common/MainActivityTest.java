/*
 * Starts the main activity under Robolectric against the stub VOS server that StubServerRule runs
 * for each test. It checks two things: the guest menu built from the site's configuration, and the
 * skip-menu path for a signed-in user. The menu fills asynchronously, so each check polls with
 * await, which idles the main looper between tries. AppSettings is a singleton that outlives a
 * single test, so its configuration is emptied before each test and again after the skip-menu
 * test.
 */
package com.dranetro.common;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.web.ScriptInjector;
import com.dranetro.common.filebrowser.HomeFragment;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.ui.activities.MainActivity;
import com.dranetro.common.ui.activities.VosUserSupportActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import core.mobile.base.util.net.UrlProvider;
import vos.stub.VosStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public final StubServerRule stub = new StubServerRule();

	// Each start begins from the defaults, as a new run of the app does
	@Before
	public void defaults() {
		// An empty JSONObject clears whatever configuration an earlier test in the same JVM left
		// in the singleton.
		AppSettings.getInstance().setConfiguration(new JSONObject());
	}

	// The start loads the site's configuration: its banner puts the System Message row, which opens the support screen, on top of the guest menu
	@Test
	public void startShowsTheGuestMenuWithTheSitesSystemMessage() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.findViewById(ResourceIds.menu_list);
		// Row 0 becomes type 20 only once the configuration response has arrived, so this waits up
		// to five seconds instead of reading the list straight after setup.
		await(() -> ((MenuItem) list.getItemAtPosition(0)).getType() == 20);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) titles.add(((MenuItem) list.getItemAtPosition(i)).getTitle());
		// The last row's text is built from the year at run time, so the expected title is
		// computed the same way.
		String copyright = "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + ". All rights reserved.";
		assertEquals(List.of("System Message", "Guest View", "Timecard", "Job Postings", "Contact Us", "Privacy Policy", "Terms of Use",
				"Settings", "About", copyright), titles);
		assertEquals("Offices are closed Monday for the holiday", ((MenuItem) list.getItemAtPosition(0)).getDescription());
		// each row shown has its icon
		assertTrue(list.getChildCount() > 0);
		// getChildCount counts only the laid-out rows, not the adapter's rows, and each row's
		// first child is taken as its icon ImageView.
		for (int i = 0; i < list.getChildCount(); i++) assertNotNull(((ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getDrawable());
		// Position 0 is the System Message row; the view argument can be null because only the
		// position is used.
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(VosUserSupportActivity.class.getName(), opened.getComponent().getClassName());
		// the support screen's pages get the configured style
		VosUserSupportActivity support = Robolectric.buildActivity(VosUserSupportActivity.class, opened).setup().get();
		// The web view is found as the second child of the header's parent, so reordering the
		// support layout's children breaks this lookup.
		WebView page = (WebView) ((ViewGroup) support.findViewById(ResourceIds.HEADER).getParent()).getChildAt(1);
		// The bridge registered under GSI_JS_BRIDGE carries the style from the site configuration,
		// which the stub data gives as this CSS.
		assertEquals("body{font-size:16px;}", ((ScriptInjector.Bridge) shadowOf(page).getJavascriptInterface("GSI_JS_BRIDGE")).getStyle());
	}

	// The skip-menu step also runs when the configuration comes after the menu was built
	@Test
	public void aSignedInUserIsTakenToTheResultsWhenTheSiteSkipsTheMenu() throws Exception {
		Path data = Files.createTempFile("vos-data", ".json");
		// The replace needs the exact text, including the space after the colon; if it matches
		// nothing, the flag stays false and the await below times out and fails.
		Files.writeString(data, Files.readString(Paths.get("stubs/vos-data.json")).replace("\"SkipMenuWhenLoggedIn\": false", "\"SkipMenuWhenLoggedIn\": true"));
		// Port 0 lets the server pick a free port; this second server runs beside the rule's own,
		// and the base URL property is pointed at it.
		VosStubServer skipping = VosStubServer.start(0, data);
		System.setProperty(UrlProvider.BASE_URL_SETTING, "http://localhost:" + skipping.port() + "/");
		// A stored sid makes the start a signed-in one; commit writes synchronously, so the
		// activity sees the values when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().putString("sid", "s1").putStringSet("flags", Set.of("0")).commit();
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			// HomeFragment being added shows that the menu was passed over.
			await(() -> activity.isFragmentAdded(HomeFragment.class.getName()));
		} finally {
			// Stops only this server; the rule's after clears the base URL property and stops its
			// own server.
			skipping.stop();
			// Removes the skip flag from the singleton, so the next test starts from the defaults.
			AppSettings.getInstance().setConfiguration(new JSONObject());
		}
	}
}
