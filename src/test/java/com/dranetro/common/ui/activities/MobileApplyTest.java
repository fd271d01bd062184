/*
 * Exercises MobileAppActivity's apply flows under Robolectric against the stub server. open()
 * fetches the job's application detail into AppState and then creates the activity directly.
 * applyFromTheStart walks MainActivity's menu, results and job detail instead, and builds the
 * activity from the intent that detail starts. Views are clicked by exact visible text, by id or
 * by tag, each click followed by a drain of the main looper. Asynchronous steps are waited on with
 * StubServerRule.await, and results are checked on screen and in the stub's recorded state read
 * over HTTP by user(). A StrictMode policy set before each test makes handing out a file URI
 * fatal, and it is relaxed again after the test.
 */
package com.dranetro.common.ui.activities;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dranetro.common.R;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StubServerRule;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.screens.fragments.apply.ApplyQuestionFragment;
import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.screens.fragments.sosa.SosaAccountFragment;
import com.dranetro.common.screens.fragments.sosa.SosaEmployerFragment;
import com.dranetro.common.screens.fragments.sosa.SosaHistoryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaReviewFragment;
import com.dranetro.common.screens.fragments.sosa.SosaSalaryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaStatusFragment;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.widgets.alerts.SosaDetailDialog;
import com.dranetro.common.widgets.dialogs.LetterEditDialog;
import com.dranetro.common.widgets.dialogs.ResumePreviewDialog;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import client.mobile.core.docs.sosa.SosaDetailResponse;
import lib.mobile.core.services.responses.HttpResponse;
import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.ServiceConnection;

/**
 * Applying to a job on the apply screen, against the stub VOS server.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileApplyTest {

	@Rule
	public final StubServerRule stub = new StubServerRule();
	private MobileAppActivity activity;

	// Documents go to other apps by content address: a file address handed out ends the run. The
	// FileProvider keeps for the whole run the folders it first served, one test's temporary ones:
	// it reads them again for each test
	@Before
	public void refuseFileAddresses() throws Exception {
		// penaltyDeath ends the process on detection, which is why allowAll resets the policy
		// after every test.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeath().build());
		// The private cache field is reached by reflection. getDeclaredField throws
		// NoSuchFieldException if the library has no such field, which fails setup before any test
		// runs.
		Field folders = FileProvider.class.getDeclaredField("sCache");
		folders.setAccessible(true);
		((Map<?, ?>) folders.get(null)).clear();
	}

	@After
	public void allowAll() {
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
	}

	// The apply screen for the job, its application detail fetched as the job detail's apply does
	private void open(String jobId) throws Exception {
		// Only Id and Source are set on the job header, and that is all the detail request needs
		// here. The response is stored in AppState before the activity is created, so the activity
		// reads it on create.
		VosJobDetailHeader job = new VosJobDetailHeader(new JSONObject().put("Id", jobId).put("Source", "vos"));
		AppState.getInstance().setApplicationDetail(ServiceConnection.send(
				VosRequestFactory.getApplicationDetailRequest(RuntimeEnvironment.getApplication(), job), new VosJobApplicationDetailResponse()));
		activity = Robolectric.setupActivity(MobileAppActivity.class);
	}

	// The apply screen as the app starts it: the menu's guest view, the job found, its detail's apply
	private void applyFromTheStart(String jobId) throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView menu = main.findViewById(ResourceIds.menu_list);
		// the guest view row, below the system message once the site's configuration has come
		for (int i = 0; i < menu.getCount(); i++) if (((MenuItem) menu.getItemAtPosition(i)).getType() == 14) menu.performItemClick(null, i, i);
		await(() -> main.findViewById(ResourceIds.resultsList) != null && ((ListView) main.findViewById(ResourceIds.resultsList)).getCount() > 0);
		ListView results = main.findViewById(ResourceIds.resultsList);
		for (int i = 0; i < results.getCount(); i++) {
			// Every result whose id equals jobId is clicked, with position i and row id 0.
			if (((VosJobSearchHeader) results.getItemAtPosition(i)).getId().equals(jobId)) results.performItemClick(null, i, 0);
		}
		await(() -> main.findViewById(ResourceIds.tvHowToApply) != null);
		main.findViewById(ResourceIds.tvHowToApply).performClick();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Building the activity from the intent MainActivity started means it gets the extras the
		// detail screen put there.
		activity = Robolectric.buildActivity(MobileAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * A depth-first search that returns the first TextView whose whole text equals the given
	 * string, so partial text never matches. It returns null when nothing matches, so callers
	 * either wait for the text first or expect it to be shown.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private void click(String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The form for the job, once it shows the user's letters and resumes
	private void openForm(String jobId) throws Exception {
		open(jobId);
		click("Apply with a resume");
		// The counts of 2 are the stub's resumes and letters for the user. Waiting for both lists
		// means the form is fully loaded before a test picks from it.
		await(() -> activity.findViewById(R.id.resumeList) != null && ((ViewGroup) activity.findViewById(R.id.resumeList)).getChildCount() == 2
				&& ((ViewGroup) activity.findViewById(R.id.letterList)).getChildCount() == 2);
	}

	// Write the letter in the open letter dialog, save it and keep it
	private void writeLetter(String title, String body) {
		// The latest dialog must be the letter editor that was just opened. Saving raises a
		// confirmation alert, and its positive button keeps the letter.
		Dialog editor = ShadowDialog.getLatestDialog();
		((EditText) editor.findViewById(R.id.letterTitleInput)).setText(title);
		((EditText) editor.findViewById(R.id.letterBodyInput)).setText(body);
		editor.findViewById(R.id.letterSave).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject user() throws Exception {
		// The stub state is fetched fresh on every call, so it reflects every request the app has
		// sent so far.
		try (InputStream in = new URL("http://localhost:" + stub.server().port() + "/stub/state").openStream()) {
			JSONObject users = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("Users");
			// When the Users object lacks the entry, an empty object is returned, and getJSONArray
			// on it then throws. The letter-edit test's await counts that as not yet.
			return users.has("") ? users.getJSONObject("") : new JSONObject();
		}
	}

	private String alertTitle() {
		// This reads the most recent alert, so it returns a stale title if the step under test
		// showed no new one.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void applyingWithAnswersAResumeAndANewLetterSendsTheApplication() throws Exception {
		applyFromTheStart("5001");
		click("Apply with a resume");
		// "Yes" and "2 to 5" answer the job's two questions, and each is clicked by its exact
		// label.
		click("Yes");
		click("2 to 5");
		click(R.id.questionSubmit);
		await(() -> activity.findViewById(R.id.letterList) != null && ((ViewGroup) activity.findViewById(R.id.letterList)).getChildCount() == 2);
		click(R.id.letterNew);
		writeLetter("Developer letter", "I build Java web applications.");
		await(() -> find(activity.getWindow().getDecorView(), "Developer letter") != null);
		// The new letter is picked only after its title shows in the list.
		click("Developer letter");
		await(() -> find(activity.getWindow().getDecorView(), "Software resume") != null);
		click("Software resume");
		click(R.id.formSubmit);
		await(() -> activity.findViewById(R.id.formConfirmation).getVisibility() == View.VISIBLE);
		assertEquals("Application sent\nYour application for Software Developer was sent to Capitol Data Systems.",
				((TextView) activity.findViewById(R.id.formConfirmation)).getText().toString());
		JSONObject application = user().getJSONArray("Applications").getJSONObject(0);
		assertEquals("vos/5001", application.getString("Job"));
		// The resume id and apply option id the stub recorded are checked, and apply option 1 is
		// the one used for applying with a resume.
		assertEquals(101, application.getInt("ResumeId"));
		assertEquals(1, application.getInt("ApplyOptionsId"));
		// The new letter is stored after the existing one, at index 1, and its id is the one the
		// application points to.
		assertEquals("I build Java web applications.", user().getJSONArray("Letters").getJSONObject(1).getString("Body"));
		assertEquals(user().getJSONArray("Letters").getJSONObject(1).getInt("Id"), application.getInt("CoverLetterId"));
		JSONArray answers = application.getJSONArray("Answers");
		// Both answers are folded into one string, question:value for each, so a mismatch shows
		// them all. Question 301 got value 1 and question 302 got value 2.
		assertEquals("301:1 302:2", answers.getJSONObject(0).getInt("QuestionId") + ":" + answers.getJSONObject(0).getJSONArray("Answers").getJSONObject(0).getInt("ValueId")
				+ " " + answers.getJSONObject(1).getInt("QuestionId") + ":" + answers.getJSONObject(1).getJSONArray("Answers").getJSONObject(0).getInt("ValueId"));
	}

	@Test
	public void applyingByEmailAsksTheAddressOnceThenOpensTheForm() throws Exception {
		open("5001");
		click("Apply by email");
		click("Yes");
		click("More than 5");
		click(R.id.questionSubmit);
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The prompt starts filled with the address the stub holds for the user.
		assertEquals("jobseeker@example.com", ((EditText) prompt.findViewById(R.id.emailInput)).getText().toString());
		prompt.findViewById(R.id.emailOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFragmentAdded("com.dranetro.common.screens.fragments.apply.ApplyFormFragment"));
		// the address known, picking the option again goes straight to the form
		activity.removeFragment("com.dranetro.common.screens.fragments.apply.ApplyFormFragment");
		shadowOf(Looper.getMainLooper()).idle();
		// After the form is removed, choosing the method again goes straight to the form. That the
		// latest dialog is still the same prompt shows that no second prompt was made.
		activity.displayMethodReview();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFragmentAdded("com.dranetro.common.screens.fragments.apply.ApplyFormFragment"));
		assertSame(prompt, ShadowDialog.getLatestDialog());
	}

	// The questions page fills the apply screen, over the apply options (a scrolling page takes the touches on it)
	@Test
	public void theQuestionsPageCoversTheApplyOptions() throws Exception {
		open("5001");
		click("Apply by email");
		View container = activity.findViewById(ResourceIds.moduleContainer);
		View page = activity.getSupportFragmentManager().findFragmentByTag(ApplyQuestionFragment.class.getName()).getView();
		// The sizes are compared as one "WxH" string so that a failure shows both dimensions.
		assertEquals(container.getWidth() + "x" + container.getHeight(), page.getWidth() + "x" + page.getHeight());
	}

	@Test
	public void editingALetterSavesItAtTheService() throws Exception {
		openForm("5002");
		click("General cover letter");
		click("Edit");
		LetterEditDialog editor = (LetterEditDialog) ShadowDialog.getLatestDialog();
		assertEquals("General cover letter", ((EditText) editor.findViewById(R.id.letterTitleInput)).getText().toString());
		writeLetter("General cover letter", "Dear team,\n\nPlease find my resume attached.");
		// The stub may record the saved letter after the dialog closes, so the assertion waits,
		// and any read error counts as not yet.
		await(() -> {
			try {
				return user().getJSONArray("Letters").getJSONObject(0).getString("Body").startsWith("Dear team");
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void previewingAResumeDownloadsItThenShowsAndSharesIt() throws Exception {
		openForm("5002");
		click("Software resume");
		click(R.id.resumePreview);
		// not yet on the device: downloaded, then shown by the device's viewer
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Masking the flags keeps only the read-grant bit, so the check passes whatever other
		// flags are set.
		assertEquals("content " + Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getData().getScheme() + " " + (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION));
		assertTrue(view.getData().getPath().endsWith("/resumes/Software resume.txt"));
		// kept on the device: shown in the app
		click(R.id.resumePreview);
		await(() -> ShadowDialog.getLatestDialog() instanceof ResumePreviewDialog);
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.resumeText)).getText().toString().contains("Software developer"));
		click(R.id.resumeShare);
		// The started intent carries the send intent in EXTRA_INTENT, and that intent's stream is
		// the same content URI that was viewed.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(view.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private void check(int status, String error, boolean maintenance, String title) throws Exception {
		ResponseBase response = new ResponseBase();
		// The response is built from a status, an error text and the AppMaintenance flag in the
		// body. checkHttpResponse is then fed it directly, without a request being sent.
		response.read(new HttpResponse(status, error, error, false), new JSONObject().put("AppMaintenance", maintenance));
		activity.checkHttpResponse(response);
		assertEquals(title, alertTitle());
	}

	@Test
	public void eachErrorAnAnswerCarriesShowsItsDialog() throws Exception {
		open("5002");
		// Status 500 gives "Something went wrong". Both 503 and status 0 with a timeout text give
		// "No connection". 401 gives "Session ended", and so does a 200 that carries the
		// maintenance flag.
		check(500, "Server error", false, "Something went wrong");
		check(503, "Service Unavailable", false, "No connection");
		check(0, "java.net.SocketTimeoutException: timeout", false, "No connection");
		check(401, null, false, "Session ended");
		check(200, null, true, "Session ended");
		// the session or maintenance dialog leaves the apply screen with its own result
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the last dialog finishes the activity with result code 10010.
		assertEquals(10010, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unansweredQuestionsAndABlankLetterAreStopped() throws Exception {
		open("5001");
		click("Apply with a resume");
		click("Yes");
		click(R.id.questionSubmit);
		// With only one of the two questions answered, an alert is shown and the questions page
		// stays.
		assertEquals("Questions unanswered", alertTitle());
		assertTrue(activity.isFragmentAdded(ApplyQuestionFragment.class.getName()));
		click("2 to 5");
		click(R.id.questionSubmit);
		await(() -> activity.findViewById(R.id.letterNew) != null);
		click(R.id.letterNew);
		// A body of only spaces counts as blank, so saving it raises the incomplete-letter alert.
		writeLetter("Short note", "  ");
		assertEquals("Cover letter incomplete", alertTitle());
	}

	@Test
	public void theSubmitWaitsForAResumeAndACompleteForm() throws Exception {
		openForm("5002");
		click("Software resume");
		// the letter not chosen yet: the form is incomplete
		assertFalse(activity.findViewById(R.id.formSubmit).isEnabled());
		// This click on the disabled button checks that nothing is sent; the application count
		// below confirms it.
		click(R.id.formSubmit);
		// openForm creates a new activity for job 5005, replacing the one used for 5002.
		openForm("5005");
		click("No cover letter");
		// no resume chosen
		assertFalse(activity.findViewById(R.id.formSubmit).isEnabled());
		click(R.id.formSubmit);
		click("General resume");
		click(R.id.formSubmit);
		await(() -> activity.findViewById(R.id.formConfirmation).getVisibility() == View.VISIBLE);
		// only the last submit reached the service
		assertEquals(1, user().getJSONArray("Applications").length());
		assertEquals("vos/5005", user().getJSONArray("Applications").getJSONObject(0).getString("Job"));
	}

	private View screen() {
		return activity.getWindow().getDecorView();
	}

	private void type(String field, String value) {
		((EditText) screen().findViewWithTag(field)).setText(value);
	}

	// The SOSA history, reached from the start through the job's questions
	private void openSosaHistory() throws Exception {
		applyFromTheStart("5001");
		click("SOSA application");
		click("Yes");
		click("2 to 5");
		click(R.id.questionSubmit);
		await(() -> find(screen(), "Start a new application") != null);
	}

	// A new application filled in up to its review, the pay unit picked; the account step stops it until filled in
	private void walkToReview() throws Exception {
		click("Start a new application");
		await(() -> activity.isFragmentAdded(SosaEmployerFragment.class.getName()));
		// The loop is capped at 30 Next clicks, so a step that never advances ends it and the
		// assertion after it fails. On the account step, the first Next raises the validation
		// alert, and then the fields are filled. The Next at the end of the round then advances.
		for (int step = 0; step < 30 && !activity.isFragmentAdded(SosaReviewFragment.class.getName()); step++) {
			if (activity.isFragmentAdded(SosaAccountFragment.class.getName())) {
				click("Next");
				assertEquals("Check your entries", alertTitle());
				type("FirstName", "Ada");
				type("LastName", "Lovelace");
				type("Email", "ada@example.com");
				type("Phone", "916 555 0100");
			}
			if (activity.isFragmentAdded(SosaSalaryFragment.class.getName())) {
				// On the salary step, the pay unit is picked from a list opened through its tagged
				// field before Next is pressed.
				screen().findViewWithTag("SalaryUnit").performClick();
				shadowOf(Looper.getMainLooper()).idle();
				click("Year");
			}
			click("Next");
		}
		assertTrue(activity.isFragmentAdded(SosaReviewFragment.class.getName()));
	}

	@Test
	public void aNewSosaApplicationIsWalkedStepByStepToItsReview() throws Exception {
		openSosaHistory();
		walkToReview();
		String review = ((TextView) activity.findViewById(R.id.sosaSummary)).getText().toString();
		// The review text is passed as the failure message, so a mismatch prints the whole
		// summary.
		assertTrue(review, review.contains("First Name: Ada\nLast Name: Lovelace\nEmail: ada@example.com\nPhone: 916 555 0100"));
		assertTrue(review, review.contains("Salary Unit: Year"));
		// not saved yet: no PDF, nothing to submit
		assertEquals(null, find(screen(), "Submit application"));
	}

	@Test
	public void savingTheApplicationKeepsItAtTheService() throws Exception {
		openSosaHistory();
		walkToReview();
		click("Next");
		// Picking the city from the list loaded for the tagged field also fills its id.
		screen().findViewWithTag("City").performClick();
		await(() -> find(screen(), "Fresno") != null);
		click("Fresno");
		click("Save");
		await(() -> "SOSA application".equals(alertTitle()));
		// The stub stores the saved application under id "1000". Its applicant record holds the
		// city's id along with the typed and picked values.
		JSONObject saved = user().getJSONObject("Sosa").getJSONObject("1000");
		assertEquals("Saved", saved.getString("Status"));
		assertEquals(5001, saved.getInt("JobId"));
		assertEquals("Ada Fresno 93721 Year", saved.getJSONObject("Applicant").getString("FirstName") + " " + saved.getJSONObject("Applicant").getString("City")
				+ " " + saved.getJSONObject("Applicant").getString("CityId") + " " + saved.getJSONObject("Applicant").getString("SalaryUnit"));
	}

	@Test
	public void aSavedApplicationOpensFromTheHistoryForItsPdfEditAndPreviewAndIsSubmitted() throws Exception {
		// A saved application is placed at the stub by sending the details request directly, so
		// the history lists it as "Application 1000: Saved".
		ServiceConnection.send(VosRequestFactory.getApplicationSosaDetailsRequest(RuntimeEnvironment.getApplication(), new JSONObject().put("ApplicationId", -1).put("JobId", 5001)
				.put("Applicant", new JSONObject().put("FirstName", "Ada").put("LastName", "Lovelace").put("Email", "ada@example.com").put("Phone", "9165550100")
				.put("City", "Sacramento")).toString()), new SosaDetailResponse());
		openSosaHistory();
		click("Application 1000: Saved");
		((SosaDetailDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().matches("content://.*/1000\\.pdf"));
		// edit: the saved city found, with its state
		click("Application 1000: Saved");
		((SosaDetailDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		await(() -> activity.isFragmentAdded(SosaEmployerFragment.class.getName()));
		assertEquals("CA", ModelStore.getInstance().getApplicant().get("AdminArea"));
		activity.onBackPressed();
		await(() -> find(screen(), "Application 1000: Saved") != null);
		click("Application 1000: Saved");
		((SosaDetailDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> activity.isFragmentAdded(SosaHistoryFragment.class.getName()));
		click("Review the application");
		click("Submit application");
		await(() -> activity.isFragmentAdded(SosaStatusFragment.class.getName()));
		// Once submitted, the status page takes the place of the review.
		assertFalse(activity.isFragmentAdded(SosaReviewFragment.class.getName()));
		assertTrue(find(screen(), "Application sent\nYour application for Software Developer was sent to Capitol Data Systems.") != null);
		assertEquals("Submitted", user().getJSONObject("Sosa").getJSONObject("1000").getString("Status"));
		JSONObject application = user().getJSONArray("Applications").getJSONObject(0);
		// The application is recorded with apply options id 14 and the SOSA application's id,
		// 1000, as its resume id.
		assertEquals("14 1000", application.getInt("ApplyOptionsId") + " " + application.getInt("ResumeId"));
		// back from the status leaves the apply screen
		activity.onBackPressed();
		// Going back from the status page finishes the apply screen.
		assertTrue(activity.isFinishing());
	}
}
