/*
 * Builds a feedback screen entirely in code and sends what the user enters to the hosting
 * activity. onCreateView assembles a title bar, a divider, a summary pane and a form pane stacked
 * in one RelativeLayout, with each widget placed by id-based rules. Clicks come back through
 * onClick and spinner picks through onItemSelected, so the fragment is the listener for its own
 * widgets. The form is checked in sendFeedback and passed to the DetailHost captured in onAttach.
 * A help dialog is shown only while isActive is true, and any dialog is dismissed and dropped in
 * onPause and onStop.
 */
package com.dranetro.common.appmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import lib.mobile.core.services.util.EmailValidator;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.IntentHelper;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.ui.adapter.FeedbackTypeAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.widget.dialog.FeedbackDialog;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.Locale;

/**
 * Acts as both the click listener for the close views, FAQ toggle and send button and the
 * item-selected listener for the feedback-type spinner, dispatching on view ids.
 */
public class AppFeedbackFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	private static final String FRAG_NAME = "AppFeedbackFG";
	/**
	 * True from onStart or onResume until onPause or onStop, and gates showing the help dialog and
	 * acting on its positive button so neither touches a fragment that is not in the foreground.
	 */
	private boolean isActive;
	/**
	 * Host that navigates back and receives submitted feedback; set in onAttach and null-checked
	 * before each use.
	 */
	private DetailHost listener;
	/**
	 * The help dialog currently shown, if any, kept so a new one can replace it and so lifecycle
	 * callbacks can dismiss it.
	 */
	private FeedbackDialog feedbackDialog;

	public AppFeedbackFragment() {
		listener = null;
		feedbackDialog = null;
		isActive = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing here and dropping the reference means no dialog outlives the visible
		// fragment; onStop repeats this for the case where onPause left nothing, and the null
		// check makes the second pass harmless.
		if (feedbackDialog != null) {
			if (feedbackDialog.isShowing()) {
				feedbackDialog.dismiss();
			}
			feedbackDialog = null;
		}
		isActive = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Marks the fragment usable again so the help dialog can be shown after a restart.
		isActive = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isActive = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Same teardown as onPause, so the dialog is gone and isActive is false whichever callback
		// runs last.
		if (feedbackDialog != null) {
			if (feedbackDialog.isShowing()) {
				feedbackDialog.dismiss();
			}
			feedbackDialog = null;
		}
		isActive = false;
	}

	/**
	 * Public entry for callers outside the fragment; routes to the same path the close views use.
	 */
	public void close() {
		closeAppFeedback();
	}

	protected void closeAppFeedback() {
		addTrace("|closeAppFeedback");
		// The keyboard is hidden before navigating back so it does not stay open over the previous
		// screen; with no host, only the keyboard is hidden.
		hideKeyboard();
		if (listener != null) {
			listener.navigateBack(FRAG_NAME);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The hosting context must implement DetailHost, otherwise this cast throws
		// ClassCastException as soon as the fragment is attached.
		listener = (DetailHost)context;
	}

	@Override
	public void onClick(View v) {
		// Three different close ids all lead to closeAppFeedback; a view with any other id, or a
		// null view, is ignored.
		if (v == null) {
			return;
		} else if (v.getId() == ResourceIds.closeButton
				|| v.getId() == ResourceIds.closeLink
				|| v.getId() == ResourceIds.closeArea) {
			closeAppFeedback();
		} else if (v.getId() == ResourceIds.feedbackFaqToggle) {
			toggleFaq();
		} else if (v.getId() == ResourceIds.feedbackSendButton) {
			sendFeedback();
		}
	}

	private void toggleFaq() {
		// Switches between the form and the summary pane by hiding or showing the form ScrollView,
		// which sits on top of the summary ScrollView in the same place, so hiding it reveals the
		// summary underneath.
		if (getView() != null && getView().findViewById(ResourceIds.feedbackFormScroll) != null) {
			addTrace("|toggleFeedbackFAQ");
			if (getView().findViewById(ResourceIds.feedbackFormScroll).getVisibility() == View.VISIBLE) {
				// Form visible: hide it, relabel the toggle so it offers the form again, and fill
				// the summary text so the revealed pane is not empty.
				getView().findViewById(ResourceIds.feedbackFormScroll).setVisibility(View.GONE);

				if (getView() != null && getView().findViewById(ResourceIds.feedbackFaqToggle) != null) {
					((TextView)getView().findViewById(ResourceIds.feedbackFaqToggle)).setText(StringResources.getString(getActivity(), StringIds.feedbackFormLabel));
				}
				setSummaryText(true);
			} else {
				if (getView() != null && getView().findViewById(ResourceIds.feedbackFaqToggle) != null) {
					((TextView)getView().findViewById(ResourceIds.feedbackFaqToggle)).setText(StringResources.getString(getActivity(), StringIds.feedbackFaqLabel));
				}
				// Form hidden: relabel the toggle back to the FAQ label, blank the summary text,
				// then show the form over it.
				setSummaryText(false);
				getView().findViewById(ResourceIds.feedbackFormScroll).setVisibility(View.VISIBLE);
			}
		}
	}

	private void showFeedbackDialog() {
		// Only runs while the fragment is active and attached, because the dialog needs the
		// activity as its context.
		if (isActive && getActivity() != null) {
			boolean isHelpMessage = false;
			// The built-in help address is used only when the app name contains a fixed substring
			// or the site code equals a fixed value; otherwise it depends on the configured
			// support email alone.
			if (StringResources.getString(getActivity(), StringIds.appName).toLowerCase(Locale.US).contains("caljobs")
					|| "06000000".equals(VosRequestFactory.getSiteCode(getActivity()))) {
				isHelpMessage = true;
			}
			String emailAddress = "";
			// A configured support email wins if it is non-blank after trimming, though the
			// untrimmed value is used; otherwise the fallback applies only in the help case.
			// Example: a blank setting and no help case leave the address empty, so no dialog
			// appears.
			if (AppSettings.getInstance().getSupportEmail() != null
					&& !"".equals(AppSettings.getInstance().getSupportEmail().trim())) {
				emailAddress = AppSettings.getInstance().getSupportEmail();
			} else if (isHelpMessage) {
				emailAddress = StringResources.getString(getActivity(), StringIds.feedbackSupportEmail);
			}
			if (emailAddress != null && !"".equals(emailAddress)) {
				// Any earlier dialog is dismissed before the field is overwritten, so at most one
				// stays on screen.
				if (feedbackDialog != null && feedbackDialog.isShowing()) {
					feedbackDialog.dismiss();
				}
				String title = StringResources.getString(getActivity(), StringIds.feedbackHelpOption);
				// The address is appended on its own line after the help message so the user can
				// read it even without sending an email.
				String message = StringResources.getString(getActivity(), StringIds.feedbackHelpMessage)
						+ "\n"
						+ emailAddress;
				String buttonText = StringResources.getString(getActivity(), StringIds.feedbackSendEmail);
				feedbackDialog = new FeedbackDialog(getActivity(), title, message, buttonText, emailAddress);
				// Positive button: starts an email to the address stored in the dialog, then
				// closes both the dialog and this screen; nothing happens if the fragment became
				// inactive meanwhile.
				feedbackDialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (isActive && getActivity() != null) {
							if (dialog != null && dialog instanceof FeedbackDialog) {
								IntentHelper.sendEmail(getActivity(),
										((FeedbackDialog)dialog).getEmailAddress(),
										100);
							}
							dialog.dismiss();
							if (listener != null) {
								listener.navigateBack(FRAG_NAME);
							}
						}
					}
				});
				// Cancel also leaves the feedback screen, not just the dialog, so choosing help
				// always ends on the previous screen.
				feedbackDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
						StringResources.getString(getContext(), StringIds.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (listener != null) {
									listener.navigateBack(FRAG_NAME);
								}
							}
						});
				feedbackDialog.show();
				// Resets the spinner to its first entry so the help option is no longer selected;
				// picking it again later counts as a new selection and shows the dialog again.
				if (getView() != null && getView().findViewById(ResourceIds.feedbackTypeSpinner) != null) {
					((Spinner)getView().findViewById(ResourceIds.feedbackTypeSpinner)).setSelection(0);
				}
			}
		}
	}

	/*
	 * Manage button for feedback
	 */
	private void sendFeedback() {
		// Validates the form and, only if every check passes, hands email, type, message and the
		// settings flag to the host; any failed check returns silently with no message shown.
		if (getView() == null) {
			return;
		}
		EditText et = getView().findViewById(ResourceIds.feedbackEmailInput);
		Spinner spin = getView().findViewById(ResourceIds.feedbackTypeSpinner);
		et = getView().findViewById(ResourceIds.feedbackMessageInput);
		// The message must be at least three characters after trimming. Example: "ok" is two
		// characters, so nothing is sent.
		if (et != null && et.getText() != null
				&& !"".equals(et.getText().toString().trim())
				&& et.getText().toString().trim().length() >= 3) {
			et = getView().findViewById(ResourceIds.feedbackEmailInput);
			// The email must be non-blank and must not be the literal hint text shown in the empty
			// field; the validator then gets the untrimmed text.
			if (et != null && et.getText() != null 
					&& !"".equals(et.getText().toString().trim())
					&& !"email@server.com".equals(et.getText().toString().trim())) {
				EmailValidator validator = new EmailValidator();
				if (validator.isValid(et.getText().toString())) {
					if (spin != null && spin.getAdapter() != null) {
						// Position 0 is never accepted as a feedback type, so the user must move
						// the spinner off its first entry.
						if (spin.getSelectedItemPosition() > 0
								&& spin.getItemAtPosition(spin.getSelectedItemPosition()) != null) {
							String dropdownOption = spin.getItemAtPosition(spin.getSelectedItemPosition()).toString();
							CheckBox incSettings = null;
							if (getView() != null && getView().findViewById(ResourceIds.includeSettingsCheckBox) != null) {
								incSettings = getView().findViewById(ResourceIds.includeSettingsCheckBox);
							}

							if (listener != null) {
								addTrace("|sendAppFeedBack");
								// The message is read again by id and passed untrimmed; the
								// settings flag is false when the checkbox is missing.
								listener.submitFeedback(et.getText().toString(), 
										dropdownOption, 
										((EditText)getView().findViewById(ResourceIds.feedbackMessageInput)).getText().toString(), 
										(incSettings != null && incSettings.isChecked()));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The parameter only picks between the summary text and an empty string.
	 */
	private void setSummaryText(boolean show) {
		// Fills the summary TextView only when show is true; the summary string is fetched only in
		// that case.
		if (getView() != null 
				&& getView().findViewById(ResourceIds.feedbackSummaryText) != null
				&& getView().findViewById(ResourceIds.feedbackSummaryText) instanceof TextView) {
			TextView tv = getView().findViewById(ResourceIds.feedbackSummaryText);
			if (tv != null) {
				tv.setText((show ? StringResources.FeedbackStrings.getSummaryText(getActivity())
						: ""));
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only reacts to the adapter built in onCreateView; the chosen item's text is compared
		// case-insensitively with the help option label, and a match opens the help dialog.
		if (parent != null && parent.getAdapter() != null
				&& parent.getAdapter() instanceof FeedbackTypeAdapter) {
			FeedbackTypeAdapter adapter = (FeedbackTypeAdapter)parent.getAdapter();
			if (adapter.getItem(position) != null
					&& adapter.getItem(position) instanceof String) {
				String msg = (String)adapter.getItem(position);
				if (msg != null && !"".equals(msg.trim())
						&& msg.equalsIgnoreCase(StringResources.getString(getActivity(), StringIds.feedbackHelpOption))) {
					showFeedbackDialog();
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		boolean useFaq = false;
		// FAQ toggling is switched on only by a true "use_faq" argument; a missing bundle or key
		// leaves it off.
		if (getArguments() != null && getArguments().getBoolean("use_faq")) {
			useFaq = true;
		}

		final int padding10 = ViewUtils.dp(10, AppSettings.getInstance().getScale());

		if (getActivity() != null && getActivity().getWindow() != null) {
			// Keeps the soft keyboard closed when the screen opens, although the form contains
			// text fields.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}

		/*
		 * Title Bar components
		 */
		TextView tv = ViewFactory.createTitleView(getActivity(),
				Gravity.NO_GRAVITY,
				ViewUtils.getPrimaryColor(getActivity()),
				StringResources.getString(getActivity(), StringIds.feedbackTitle),
				ViewUtils.getColor(getActivity(), ColorIds.background));
		tv.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		tv.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackTitleDescription));

		// Vertically centred and pinned to the right end of the title bar, where the FAQ toggle
		// sits.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		TextView faqToggle = new TextView(getActivity());
		StringBuilder sb = new StringBuilder();
		faqToggle.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		sb.append(StringResources.getString(getActivity(), StringIds.feedbackFaqDescription));
		faqToggle.setContentDescription(sb.toString());
		faqToggle.setId(ResourceIds.feedbackFaqToggle);
		faqToggle.setLayoutParams(rllp);
		// Without the "use_faq" flag the toggle has no click listener and is made INVISIBLE rather
		// than GONE, so it still takes its space in the bar.
		if (useFaq) {
			faqToggle.setOnClickListener(this);
		}
		faqToggle.setPadding(0, 0, ViewUtils.dp(5, AppSettings.getInstance().getScale()), 0);
		faqToggle.setText(StringResources.getString(getActivity(), StringIds.feedbackFaqLabel));
		faqToggle.setTextColor(ViewUtils.getPrimaryColor(getActivity()));
		faqToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		if (!useFaq) {
			faqToggle.setVisibility(View.INVISIBLE);
		}

		// The title bar gets the feedbackTitleBar id, which the divider refers to when it places
		// itself below the bar.
		RelativeLayout rl = ViewFactory.createToolbar(getActivity(), ResourceIds.feedbackTitleBar, ViewUtils.getColor(getActivity(), ColorIds.background), ViewFactory.getDimension(getActivity(), ResourceIds.titleBarHeight), RelativeLayout.LayoutParams.FILL_PARENT);
		rl.addView(tv);
		/* add the close button */
		rl.addView(ViewFactory.createButton(getActivity(), StringResources.getString(getActivity(), StringIds.close), this));
		// The FAQ toggle takes the bar's right end, so the close button goes to its left end
		((RelativeLayout.LayoutParams) rl.findViewById(ResourceIds.closeButton).getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		/* add the FAQ toggle view */
		rl.addView(faqToggle);

		int padding15 = ViewUtils.dp(15, AppSettings.getInstance().getScale());
		int padding20 = ViewUtils.dp(20, AppSettings.getInstance().getScale());

		// Summary text view starts empty; setSummaryText fills it only when the form is hidden.
		tv = new TextView(getActivity());
		tv.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		tv.setContentDescription("");
		tv.setId(ResourceIds.feedbackSummaryText);
		tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		tv.setPadding(padding20, padding15, padding20, padding15);
		tv.setText("");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		int paddingDp = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rllp.topMargin = ViewUtils.dp(1, AppSettings.getInstance().getScale());
		// The summary pane sits one dp below the divider and fills the rest of the screen.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackDivider);

		ScrollView sv = new ScrollView(getActivity());
		sv.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		sv.setLayoutParams(rllp);
		sv.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
		sv.addView(tv);

		/*
		 * Feedback form view
		 */
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The form pane uses the same BELOW rule as the summary pane, so both occupy the same area
		// and toggleFaq only changes which one shows.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackDivider);
		ScrollView formSv = new ScrollView(getActivity());
		formSv.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		formSv.setId(ResourceIds.feedbackFormScroll);
		formSv.setLayoutParams(rllp);

		int formPaddingV = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		int formPaddingH = ViewUtils.dp(10, AppSettings.getInstance().getScale());
		sb = new StringBuilder();
		sb.append(StringResources.getString(getActivity(), StringIds.feedbackEmailLabel))
			.append(":");
		int padding = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		int endPadding = ViewUtils.dp(1, AppSettings.getInstance().getScale());

		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The large top margin leaves space above the first form field.
		rllp.topMargin = ViewUtils.dp(50, AppSettings.getInstance().getScale());
		rllp.bottomMargin = padding10;

		TextView emailLabel = new TextView(getActivity());
		emailLabel.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		emailLabel.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackEmailDescription));
		emailLabel.setId(ResourceIds.feedbackEmailLabel);
		emailLabel.setLayoutParams(rllp);
		emailLabel.setPadding(endPadding, padding, endPadding, padding);
		emailLabel.setText(sb.toString());
		emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackEmailLabel);
		rllp.bottomMargin = padding10;
		EditText et = new EditText(getActivity());
		et.setHint("email@server.com");
		// sendFeedback finds this field by id and rejects its value if it equals the hint text.
		et.setId(ResourceIds.feedbackEmailInput);
		et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		et.setLayoutParams(rllp);
		et.setLines(1);
		et.setMaxLines(1);
		et.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		/*
		 * Instructional text for feedback type
		 */
		sb = new StringBuilder();
		sb.append(StringResources.getString(getActivity(), StringIds.feedbackTypeLabel))
			.append(":");

		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each form widget is placed BELOW the id of the one before, so every id set here must be
		// unique within formContainer or the chain breaks.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackEmailInput);
		rllp.bottomMargin = padding10;

		TextView typeLabel = new TextView(getActivity());
		typeLabel.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		typeLabel.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackTitleDescription));
		typeLabel.setId(ResourceIds.feedbackTypeLabel);
		typeLabel.setLayoutParams(rllp);
		typeLabel.setPadding(0, ViewUtils.dp(5, AppSettings.getInstance().getScale()), 0, ViewUtils.dp(5, AppSettings.getInstance().getScale()));
		typeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		typeLabel.setText(sb.toString());

		/*
		 * Configure dropdown spinner for feedback type
		 */
		boolean isHelpMessage = false;
		if (StringResources.getString(getActivity(), StringIds.appTitle).toLowerCase(Locale.US).contains("caljobs")
				|| "06000000".equals(VosRequestFactory.getSiteCode(getActivity()))) {
			isHelpMessage = true;
		}

		String emailAddress = "";
		if (AppSettings.getInstance().getSupportEmail() != null
				&& !"".equals(AppSettings.getInstance().getSupportEmail().trim())) {
			emailAddress = AppSettings.getInstance().getSupportEmail();
		} else if (isHelpMessage) {
			emailAddress = StringResources.getString(getActivity(), StringIds.feedbackSupportEmail);
		}
		// The spinner gets the primary color and a tint to match its frame; its id is what
		// sendFeedback and showFeedbackDialog use to find it.
		Spinner spin = new Spinner(getActivity());
		spin.setBackgroundColor(ViewUtils.getPrimaryColor(getActivity()));
		if (spin.getBackground() != null) {
			ViewUtils.tint(spin.getBackground(), ViewUtils.getPrimaryColor(getActivity()), 0);
		}
		spin.setId(ResourceIds.feedbackTypeSpinner);
		spin.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The adapter type is what onItemSelected checks before comparing the item with the help
		// label.
		spin.setAdapter(new FeedbackTypeAdapter(getActivity(), StringResources.FeedbackStrings.getFeedbackTypes(getActivity())));
		spin.setOnItemSelectedListener(this);

		paddingDp = ViewUtils.dp(1, AppSettings.getInstance().getScale());

		int innerPadding = ViewUtils.dp(2, AppSettings.getInstance().getScale());
		// The primary-colored container with a little padding around the spinner shows as a thin
		// border around it.
		RelativeLayout typeContainer = new RelativeLayout(getActivity());
		typeContainer.setPadding(innerPadding, paddingDp, innerPadding, paddingDp);
		typeContainer.setId(ResourceIds.feedbackTypeContainer);
		typeContainer.setBackgroundColor(ViewUtils.getPrimaryColor(getActivity()));

		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackTypeLabel);
		rllp.bottomMargin = ViewUtils.dp(10, AppSettings.getInstance().getScale());
		typeContainer.setLayoutParams(rllp);
		typeContainer.addView(spin);

		/*
		 * Feedback message view - Label
		 */
		padding = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		TextView messageLabel = new TextView(getActivity());
		messageLabel.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		messageLabel.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackMessageHint));
		messageLabel.setHint(StringResources.getString(getActivity(), StringIds.feedbackMessageHint));
		messageLabel.setId(ResourceIds.feedbackMessageLabel);
		messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageLabel.setText(StringResources.getString(getActivity(), StringIds.feedbackMessageLabel) + ":");
		messageLabel.setPadding(0, padding, 0, padding); 
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackTypeContainer);
		rllp.bottomMargin = padding10;
		messageLabel.setLayoutParams(rllp);

		/*
		 * Feedback message view - Message area
		 */
		EditText messageEt = new EditText(getActivity());
		// A five-line, top-aligned, multi-line field; sendFeedback reads it by id and requires at
		// least three non-blank characters.
		messageEt.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackMessageHint));
		messageEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		messageEt.setId(ResourceIds.feedbackMessageInput);
		messageEt.setSingleLine(false);
		messageEt.setLines(5);
		messageEt.setMaxEms(25);
		messageEt.setGravity(Gravity.TOP);
		messageEt.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		messageEt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		innerPadding = ViewUtils.dp(2, AppSettings.getInstance().getScale());
		// As with the spinner, the padded primary-colored LinearLayout makes a border around the
		// message field.
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setId(ResourceIds.feedbackMessageContainer);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(ViewUtils.getPrimaryColor(getActivity()));
		ll.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.bottomMargin = padding10;
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackMessageLabel);
		ll.setLayoutParams(rllp);
		ll.addView(messageEt);

		/*
		 * Include settings information view - CheckBox
		 */
		CheckBox cb = new CheckBox(getActivity());
		cb.setId(ResourceIds.includeSettingsCheckBox);
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Placed below the message box at its left edge; its checked state becomes the last
		// argument to submitFeedback.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackMessageContainer);
		rllp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.feedbackMessageContainer);
		cb.setLayoutParams(rllp);
		cb.setGravity(Gravity.CENTER_VERTICAL);
		cb.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackIncludeSettings));
		paddingDp = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		/*
		 * Include settings information view - Text
		 */
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligned to the checkbox's top and bottom and placed right of it, so the label lines up
		// with the box.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackMessageContainer);
		rllp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.includeSettingsCheckBox);
		rllp.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.includeSettingsCheckBox);
		rllp.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.includeSettingsCheckBox);
		TextView settingsTv = new TextView(getActivity());
		settingsTv.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		settingsTv.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackIncludeSettings));
		settingsTv.setPadding(0, paddingDp, 0, paddingDp);
		settingsTv.setId(ResourceIds.includeSettingsText);
		settingsTv.setText(StringResources.getString(getActivity(), StringIds.feedbackIncludeSettings));
		settingsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		settingsTv.setGravity(Gravity.CENTER_VERTICAL);
		settingsTv.setLayoutParams(rllp);

		int buttonPaddingV = ViewUtils.dp(5, AppSettings.getInstance().getScale());
		int buttonPaddingH = ViewUtils.dp(10, AppSettings.getInstance().getScale());

		Button b = new Button(getActivity());
		b.setContentDescription(StringResources.getString(getActivity(), StringIds.feedbackSendDescription));
		b.setId(ResourceIds.feedbackSendButton);
		b.setPadding(buttonPaddingH, buttonPaddingV, buttonPaddingH, buttonPaddingV);
		b.setText(StringResources.getString(getActivity(), StringIds.feedbackSend));
		b.setBackgroundColor(ViewUtils.getPrimaryColor(getActivity()));
		b.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.background));
		b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Sits below the message box at its right and end edges, on the same row as the checkbox.
		rllp.addRule(RelativeLayout.BELOW, ResourceIds.feedbackMessageContainer);
		rllp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.feedbackMessageContainer);
		rllp.addRule(RelativeLayout.ALIGN_END, ResourceIds.feedbackMessageContainer);
		b.setLayoutParams(rllp);
		b.setOnClickListener(this);

		RelativeLayout formContainer = ViewFactory.createContainer(getActivity(), ResourceIds.feedbackFormContainer,
				ViewUtils.getColor(getActivity(), ColorIds.background),
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		/*
		 * Add all the components to the container for the feedback form
		 */
		formContainer.setPadding(formPaddingH, formPaddingV, formPaddingH, formPaddingV);
		// Adding order does not affect position here, because the BELOW rules place each view; all
		// referenced ids must be in this same container.
		formContainer.addView(emailLabel);
		formContainer.addView(et);
		formContainer.addView(typeLabel);
		formContainer.addView(typeContainer);
		formContainer.addView(messageLabel);
		formContainer.addView(ll);
		formContainer.addView(cb);
		formContainer.addView(settingsTv);
		formContainer.addView(b);
		formSv.addView(formContainer);

		/*
		 * ==========================================================================
		 * The container for all the feedback views
		 */
		RelativeLayout feedbackRoot = ViewFactory.createClickableContainer(getActivity(),
				ViewUtils.getColor(getActivity(), ColorIds.background), this, FRAG_NAME);
		paddingDp = ViewUtils.dp(2, AppSettings.getInstance().getScale());
		// The root is a clickable container given this fragment as listener, so its clicks also
		// reach onClick.
		feedbackRoot.addView(rl);
		/* add the divider */
		feedbackRoot.addView(ViewFactory.createDivider(getActivity(),
				ResourceIds.feedbackDivider, ResourceIds.feedbackTitleBar, ViewUtils.getColor(getActivity(), ColorIds.divider),
				paddingDp, RelativeLayout.LayoutParams.FILL_PARENT, null, false));

		// The form pane is added after the summary pane, so it is drawn on top and covers the
		// summary until toggleFaq hides it.
		feedbackRoot.addView(sv);
		feedbackRoot.addView(formSv);
		return feedbackRoot;
	}
}
