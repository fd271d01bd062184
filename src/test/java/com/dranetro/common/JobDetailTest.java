/*
 * Robolectric tests that drive MainActivity from the menu's guest view to the search results and
 * then into a job's detail. They run against the stub server from StubServerRule. Each test checks
 * one feature of the detail: its texts, icon hints, sharing, favorites, the apply link or employer
 * research. Favorites are checked both on the device, through shared preferences, and at the
 * service, by reading the stub's /stub/state text. Sign-in is simulated by writing a session id to
 * the "profile" preferences.
 */
package com.dranetro.common;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranetro.common.api.util.AppState;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.ui.activities.MainActivity;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;

/**
 * Each test gets a new stub and a new activity. AppState is a process-wide singleton, so a test
 * that reads it resets it first.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

	@Rule
	public final StubServerRule stub = new StubServerRule();
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Null when no fragment with that tag is attached.
	 */
	private Fragment screen(String tag) {
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	// From the menu's guest view, the search's results, to the detail of the job found with this id
	private View open(String id) throws InterruptedException {
		// Clicks every row of type 14, passing the row index as both position and id.
		ListView menu = activity.findViewById(ResourceIds.menu_list);
		// the guest view row, below the system message once the site's configuration has come
		for (int i = 0; i < menu.getCount(); i++) if (((MenuItem) menu.getItemAtPosition(i)).getType() == 14) menu.performItemClick(null, i, i);
		// Waits until the results list exists and holds at least one job.
		await(() -> activity.findViewById(ResourceIds.resultsList) != null && ((ListView) activity.findViewById(ResourceIds.resultsList)).getCount() > 0);
		ListView results = activity.findViewById(ResourceIds.resultsList);
		for (int i = 0; i < results.getCount(); i++) {
			if (((VosJobSearchHeader) results.getItemAtPosition(i)).getId().equals(id)) results.performItemClick(null, i, 0);
		}
		// The title must end with "#" plus the id, so a detail left open by an earlier open call
		// is not taken for the new one.
		await(() -> screen("JobDetailFG") != null && screen("JobDetailFG").getView() != null && text(screen("JobDetailFG").getView(), ResourceIds.tvLocationTitle).endsWith("#" + id));
		return screen("JobDetailFG").getView();
	}

	private String text(View screen, int id) {
		// Assumes the view with that id is a TextView, and throws ClassCastException otherwise.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the stub's recorded state over HTTP as plain text. IOException becomes unchecked so
	 * the method can be used inside await conditions without declaring it.
	 */
	private String stubState() {
		try (InputStream in = new URL("http://localhost:" + stub.server().port() + "/stub/state").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void signIn(boolean in) {
		// commit writes before returning. Signing out writes the session id and then removes it,
		// and leaves the "flags" set in place.
		activity.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putString("sid", "s1").putStringSet("flags", Set.of("0")).commit();
		if (!in) activity.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().remove("sid").commit();
	}

	@Test
	public void aFoundJobOpensWithTheStubsDetailAndCloses() throws Exception {
		View detail = open("5001");
		// Checks the title, company and place line, salary text and description against the stub's
		// data for job 5001.
		assertEquals("Software Developer - #5001", text(detail, ResourceIds.tvLocationTitle));
		assertEquals("Capitol Data Systems - Sacramento, CA", text(detail, ResourceIds.tvLocation));
		assertEquals("$85,000 - $105,000 a year", text(detail, ResourceIds.tvSalaryInformation));
		assertTrue(text(detail, ResourceIds.tvDescription).startsWith("Build and maintain web applications"));
		detail.findViewById(ResourceIds.btnBack).performClick();
		// The back button must remove the detail fragment altogether.
		await(() -> screen("JobDetailFG") == null);
	}

	@Test
	public void anIconTellsWhatItStandsFor() throws Exception {
		ArrayList<View> icons = new ArrayList<View>();
		// Finds the icon by its content description rather than its id.
		open("5001").findViewsWithText(icons, "Work experience is required", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		icons.get(0).performClick();
		// The dialog text is a "Requirements" heading, a blank line, then the description.
		assertEquals("Requirements\n\nWork experience is required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void shareOffersTheJobToTheAppsThatSendText() throws Exception {
		open("5001").findViewById(ResourceIds.imgShare).performClick();
		// Sharing starts a chooser, and the real SEND intent is inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is three lines: title, company and place, and salary.
		assertEquals("Software Developer - #5001\nCapitol Data Systems - Sacramento, CA\n$85,000 - $105,000 a year", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aGuestsFavoriteIsKeptOnTheDevice() throws Exception {
		View favorite = open("5001").findViewById(ResourceIds.imgFavorites);
		favorite.performClick();
		// A guest's favorite is stored as "vos/5001" in the "jobs" set of the "favorites"
		// preferences.
		assertEquals(Set.of("vos/5001"), activity.getSharedPreferences("favorites", Context.MODE_PRIVATE).getStringSet("jobs", null));
		favorite.performClick();
		// A second click leaves an empty set rather than removing the key.
		assertEquals(Set.of(), activity.getSharedPreferences("favorites", Context.MODE_PRIVATE).getStringSet("jobs", null));
		// Nothing is sent to the service for a guest.
		assertFalse(stubState().contains("\"Favorites\":[\"vos"));
	}

	// The detail tints the icon one colour, so on and off must differ in shape (alpha)
	@Test
	public void theFavoriteIconIsDrawnDifferentlyOnAndOff() throws Exception {
		View favorite = open("5001").findViewById(ResourceIds.imgFavorites);
		// extractAlpha compares only transparency, so the single tint colour can't hide a
		// difference.
		Bitmap off = ((BitmapDrawable) favorite.getBackground()).getBitmap().extractAlpha();
		favorite.performClick();
		assertFalse(off.sameAs(((BitmapDrawable) favorite.getBackground()).getBitmap().extractAlpha()));
	}

	// A system favorite goes at the service while signed in, and on the device once signed out
	@Test
	public void aSignedInUsersFavoriteIsKeptAtTheService() throws Exception {
		signIn(true);
		View favorite = open("5001").findViewById(ResourceIds.imgFavorites);
		favorite.performClick();
		// Each click toggles the favorite, and the stub's state for session s1 shows the list the
		// service now holds.
		await(() -> stubState().contains("\"s1\":{\"Favorites\":[\"vos/5001\"]"));
		favorite.performClick();
		await(() -> stubState().contains("\"s1\":{\"Favorites\":[]"));
		favorite.performClick();
		await(() -> stubState().contains("\"s1\":{\"Favorites\":[\"vos/5001\"]"));
		signIn(false);
		favorite.performClick();
		// Runs the work posted to the main thread, so anything this click would send has had its
		// chance to go out.
		shadowOf(Looper.getMainLooper()).idle();
		// The service still holds the earlier favorite, which shows the signed-out click was kept
		// on the device only.
		assertTrue(stubState().contains("\"s1\":{\"Favorites\":[\"vos/5001\"]"));
	}

	// Only a job applied to at its own web address is marked, and then it is the last marked job
	@Test
	public void howToApplyMarksAJobWithAnApplyAddress() throws Exception {
		// Clears any marked job left in the singleton by an earlier test.
		AppState.getInstance().setLastMarkedJob(null);
		open("5001").findViewById(ResourceIds.tvHowToApply).performClick();
		open("5003").findViewById(ResourceIds.tvHowToApply).performClick();
		await(() -> AppState.getInstance().getLastMarkedJob() != null);
		// Job 5001 has no apply address and is not marked, so only 5003 ends up as the last marked
		// job.
		assertEquals("5003", AppState.getInstance().getLastMarkedJob().getId());
		assertTrue(stubState().contains("\"Marked\":[\"vos/5003\"]"));
	}

	// A job applied to at its own web address is applied to there, in the browser
	@Test
	public void howToApplyOpensAJobsApplyAddress() throws Exception {
		open("5003").findViewById(ResourceIds.tvHowToApply).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser is opened on the apply address the stub gives for job 5003.
		assertEquals("https://bayutilities.example.com/careers/5003", browser.getDataString());
	}

	@Test
	public void researchShowsTheEmployerWithTheJob() throws Exception {
		open("5001").findViewById(ResourceIds.imgResearch).performClick();
		await(() -> screen("EmployerResearchJobDetailFG") != null && screen("EmployerResearchJobDetailFG").getView() != null);
		View research = screen("EmployerResearchJobDetailFG").getView();
		String description = text(research, ResourceIds.tvDescription);
		// The research text starts with the employer's name and address lines, and the message
		// argument shows the full text if the check fails.
		assertTrue(description, description.startsWith("Name: Capitol Data Systems\nAddress: 1000 J Street"));
		assertTrue(description.contains("Phone: 916-555-0140") && description.contains("Build and maintain web applications"));
		// On the research screen the research icon is disabled, so the screen cannot open itself
		// again.
		assertFalse(research.findViewById(ResourceIds.imgResearch).isEnabled());
		research.findViewById(ResourceIds.btnBack).performClick();
		await(() -> screen("EmployerResearchJobDetailFG") == null);
	}
}
