/*
 * Drives the feedback form through the real main activity. openFeedback taps the menu row of type
 * 6, fill types an email, picks a category and presses send, and feedbackAtTheStub reads back what
 * the stub server stored. The stub's state is JSON whose Feedback array holds each accepted
 * submission, so an empty array shows that nothing was sent. The looper is idled after each UI
 * step so that posted work and fragment transactions run before the checks.
 */
package com.dranetro.common.appmenu;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StubServerRule;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.ui.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The feedback screen, opened from the app menu's Contact Us row as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackFragmentTest {

	private MainActivity activity;
	@Rule
	public final StubServerRule stub = new StubServerRule();

	private String feedbackAtTheStub() throws Exception {
		// Reads the stub's state endpoint on the rule's port and returns the body as UTF-8 text.
		try (InputStream in = new URL("http://localhost:" + stub.server().port() + "/stub/state").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private void openFeedback() {
		activity = Robolectric.setupActivity(MainActivity.class);
		// Idles so the menu list's adapter has its rows before the scan.
		ShadowLooper.idleMainLooper();
		ListView list = activity.findViewById(ResourceIds.menu_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Clicks every row of type 6; with a single such row, the feedback fragment opens
			// once.
			if (((MenuItem) list.getAdapter().getItem(i)).getType() == 6) list.performItemClick(null, i, i);
		}
		ShadowLooper.idleMainLooper();
	}

	private void fill(String email, int type, String message) {
		((EditText) activity.findViewById(ResourceIds.feedbackEmailInput)).setText(email);
		((Spinner) activity.findViewById(ResourceIds.feedbackTypeSpinner)).setSelection(type);
		((EditText) activity.findViewById(ResourceIds.feedbackMessageInput)).setText(message);
		// The spinner selection is delivered through the looper, so it is idled before the send
		// click reads it.
		ShadowLooper.idleMainLooper();
		activity.findViewById(ResourceIds.feedbackSendButton).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void feedbackSentFromTheMenuReachesTheStub() throws Exception {
		openFeedback();
		fill("ann@example.org", 2, "The search is slow");
		// The send goes over the network, so the code polls for the toast instead of checking at
		// once.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
		JSONObject sent = new JSONObject(feedbackAtTheStub()).getJSONArray("Feedback").getJSONObject(0);
		// Spinner position 2 is sent as the category Problem; joining the three fields lets one
		// assertion show all of them.
		assertEquals("ann@example.org|Problem|The search is slow", sent.getString("UserEmail") + "|" + sent.getString("Category") + "|" + sent.getString("Comment"));
		// A successful send removes the fragment tagged AppFeedbackFG.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppFeedbackFG"));
	}

	@Test
	public void eachCheckStopsTheSend() throws Exception {
		openFeedback();
		fill("ann@example.org", 1, "ab ");
		fill(" ", 1, "Nice app");
		fill("email@server.com", 1, "Nice app");
		fill("ann@example", 1, "Nice app");
		fill("ann@example.org", 0, "Nice app");
		// None of the refused sends raised a dialog, and the stub's Feedback array is still empty.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, new JSONObject(feedbackAtTheStub()).getJSONArray("Feedback").length());
	}

	@Test
	public void helpOptionOffersTheSupportEmail() {
		openFeedback();
		((Spinner) activity.findViewById(ResourceIds.feedbackTypeSpinner)).setSelection(4);
		// Choosing position 4 alone, without pressing send, raises a dialog whose message ends
		// with the support address on its own line.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("\nsupport@example.com"));
		// The positive button starts an activity for result with a mailto intent, and the feedback
		// fragment closes.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("mailto:support@example.com", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppFeedbackFG"));
	}

	@Test
	public void faqToggleSwapsTheFormForTheSummary() {
		openFeedback();
		activity.findViewById(ResourceIds.feedbackFaqToggle).performClick();
		// The toggle hides the form's scroll view and shows a summary with text in it.
		assertFalse(activity.findViewById(ResourceIds.feedbackFormScroll).isShown());
		assertTrue(((TextView) activity.findViewById(ResourceIds.feedbackSummaryText)).getText().length() > 0);
	}

	@Test
	public void closeGoesBackToTheMenuAndItsBackClosesTheApp() {
		openFeedback();
		// the FAQ toggle, at the bar's right end, leaves the close button free to tap
		assertTrue(activity.findViewById(ResourceIds.closeButton).getRight() <= activity.findViewById(ResourceIds.feedbackFaqToggle).getLeft());
		// Close removes the feedback fragment; the main activity's back button then finishes the
		// activity.
		activity.findViewById(ResourceIds.closeButton).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppFeedbackFG"));
		activity.findViewById(ResourceIds.back_button).performClick();
		assertTrue(activity.isFinishing());
	}
}
