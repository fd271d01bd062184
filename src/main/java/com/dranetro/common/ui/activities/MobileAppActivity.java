/*
 * Runs a job-application flow inside one activity. Numeric module codes choose which fragment goes
 * into a single container, and the fragments call back through the two listener interfaces this
 * class implements. Two flows share the activity. The first is a mobile apply form: method intro,
 * optional questions, then a form with resume, cover letter and email choices, then submit. The
 * second is a SOSA profile flow whose section fragments read and change the applicant held in the
 * ModelStore singleton. Choices such as the selected method, resume, letter, email and current
 * input path live in fields, so fragments must set them before submit or refresh calls read them.
 * Web calls run on plain threads or task objects; threads post back through handler and drop
 * results once the activity is closing.
 */
package com.dranetro.common.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.apply.ApplyModuleListener;
import com.dranetro.common.api.apply.ModuleNames;
import com.dranetro.common.api.apply.storage.DataHolder;
import com.dranetro.common.api.geography.LocationLookup;
import com.dranetro.common.api.location.LocationRequest;
import com.dranetro.common.api.sosa.ModelStore;
import com.dranetro.common.api.sosa.NavigationHelper;
import com.dranetro.common.api.sosa.PathDescriptions;
import com.dranetro.common.api.sosa.SosaModuleListener;
import com.dranetro.common.api.sosa.model.PathInfo;
import com.dranetro.common.api.sosa.model.SosaRequestItem;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.IntentHelper;
import com.dranetro.common.api.util.NetworkState;
import com.dranetro.common.api.util.PermissionHelper;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.screens.fragments.apply.ApplyFormFragment;
import com.dranetro.common.screens.fragments.apply.ApplyIntroFragment;
import com.dranetro.common.screens.fragments.apply.ApplyQuestionFragment;
import com.dranetro.common.screens.fragments.sosa.ResumeListFragment;
import com.dranetro.common.screens.fragments.sosa.SosaAccountFragment;
import com.dranetro.common.screens.fragments.sosa.SosaCertFragment;
import com.dranetro.common.screens.fragments.sosa.SosaCertificationFragment;
import com.dranetro.common.screens.fragments.sosa.SosaChoiceFragment;
import com.dranetro.common.screens.fragments.sosa.SosaCommentFragment;
import com.dranetro.common.screens.fragments.sosa.SosaDateChoiceFragment;
import com.dranetro.common.screens.fragments.sosa.SosaDateFragment;
import com.dranetro.common.screens.fragments.sosa.SosaDetailFragment;
import com.dranetro.common.screens.fragments.sosa.SosaEducationFragment;
import com.dranetro.common.screens.fragments.sosa.SosaEmployerFragment;
import com.dranetro.common.screens.fragments.sosa.SosaGeoFragment;
import com.dranetro.common.screens.fragments.sosa.SosaHistoryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaIntroFragment;
import com.dranetro.common.screens.fragments.sosa.SosaLangSelectFragment;
import com.dranetro.common.screens.fragments.sosa.SosaLangWrittenFragment;
import com.dranetro.common.screens.fragments.sosa.SosaLanguageFragment;
import com.dranetro.common.screens.fragments.sosa.SosaLicenseFragment;
import com.dranetro.common.screens.fragments.sosa.SosaMilitaryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaNoticeFragment;
import com.dranetro.common.screens.fragments.sosa.SosaReferenceFragment;
import com.dranetro.common.screens.fragments.sosa.SosaReviewFragment;
import com.dranetro.common.screens.fragments.sosa.SosaSalaryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaSkillFragment;
import com.dranetro.common.screens.fragments.sosa.SosaStatusFragment;
import com.dranetro.common.screens.fragments.sosa.SosaSummaryFragment;
import com.dranetro.common.screens.fragments.sosa.SosaTrainingFragment;
import com.dranetro.common.screens.fragments.sosa.SosaVolunteerFragment;
import com.dranetro.common.screens.fragments.sosa.SosaWorkFragment;
import com.dranetro.common.services.geography.model.LocationResult;
import com.dranetro.common.widgets.alerts.EmailPromptDialog;
import com.dranetro.common.widgets.alerts.SosaDetailDialog;
import com.dranetro.common.widgets.dialogs.StyledAlertBuilder;
import com.dranetro.common.widgets.dialogs.LetterEditDialog;
import com.dranetro.common.widgets.dialogs.ResumePreviewDialog;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.mobile_apply.model.ApplyAnswer;
import com.dranetro.gsimobilewslib.mobile_apply.model.CoverLetter;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;
import com.dranetro.gsimobilewslib.mobile_apply.model.SurveyAnswer;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterCreateResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterListResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeDocumentResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeSubmitResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.services.model.ResumeFileInfo;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import lib.mobile.core.letters.tasks.CoverLetterListTask;
import lib.mobile.core.letters.tasks.CoverLetterUploadTask;
import lib.mobile.core.services.documents.ResumeDocumentClient;
import lib.mobile.core.services.responses.ResponseBase;
import lib.mobile.core.services.util.EmailValidator;
import core.mobile.base.util.text.NumberUtils;
import lib.mobile.core.services.util.TextFormatter;
import lib.mobile.core.sosa.HistoryClient;
import lib.mobile.core.sosa.LocationOption;
import lib.mobile.core.sosa.SosaUrlBuilder;
import lib.mobile.core.sosa.entries.HistoryResult;
import lib.mobile.core.sosa.entries.SosaEntry;
import lib.mobile.core.sosa.profile.ApplicantData;
import lib.mobile.core.sosa.profile.SosaDetailItem;
import lib.mobile.core.tasks.apply.ResumeListTask;
import lib.mobile.core.tasks.apply.SubmitTask;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Initiates the application apply process, activates fragments, and handles all
 * completed apply process web calls.
 */
public class MobileAppActivity extends BaseActivity implements SosaModuleListener, ApplyModuleListener {


    /**
     * The cover letter editor, shared by the create and edit actions. cleanupDialog(2) releases it
     * and sets it to null, so the next create or edit builds a new one. The discard button only
     * empties and hides it, so a hidden editor is reset and reused.
     */
    private LetterEditDialog letterEditDialog = null;                    // the edit cover letter dialog

    /**
     * Both are kept so later calls can reuse or dismiss them by code. showDialogByCode rebuilds
     * the access notice only while this field is null. cleanupDialog codes 0 and 1 dismiss and
     * null these two.
     */
    private AlertDialog readWriteAccessDialog = null,                                   // displays when the read/write access permission is missing
            coverLetterDialog = null;                                               // displays to confirm saving a created or edited cover letter

    /**
     * Rebuilt each time showDialogByCode(2) runs, after cleanupDialog(3) has dismissed and dropped
     * any earlier prompt.
     */
    private EmailPromptDialog emailDialog = null;                                            // displays if no valid email address is known for the user

    /**
     * Only one detail dialog is held. processSosaRequest cancels a showing one before it builds
     * the next.
     */
    private SosaDetailDialog sosaDetailDialog = null;                                       // the SOSA detail dialog

    /**
     * Set only through setSelectedMethodId. displayMethodReview switches on it to choose the next
     * module, and submitApplication sends it as the apply options id. At -1 no review case
     * matches, so review does nothing until a method has been chosen.
     */
    private int selectedMethodId = -1;                                                         // the ID of the selected Method (apply option)
    /**
     * Height handed to every module as VIEW_HEIGHT. It stays 0 until openModuleIfEmpty or
     * askQuestionsAsNeeded reads it from AppSettings, so modules added earlier receive 0.
     */
    int viewHeight = 0;
    /**
     * -1 means nothing chosen for each id here. submitApplication returns early while
     * selectedResumeId is -1, and markSubmitted keeps submit disabled in that case. inputType and
     * selectedPathId are set together by the input, date and location callbacks. updateInputOption
     * reads them when the picked option comes back.
     */
    private int pendingCoverLetterId = -1,                                              // the ID of a cover letter for the current apply transaction
            selectedCoverLetterId = -1,                                             // the ID of a selected cover letter for the current apply transaction
            selectedResumeId = -1,                                                  // the ID of the selected resume/profile for the current apply transaction and resume preview
            inputType = -1,                                                         // utilized to determine the type of location lookup
            selectedPathId = -1;                                                    // the path whose input is being updated
    /**
     * Set with inputType and selectedPathId by the input callbacks. Within this class it is only
     * written to the log in updateInputOption.
     */
    private String inputTag = null;                                                         // the tag of the entry requesting input
    /**
     * Set in onStop, and in onPause when the activity is finishing. Cleared in onResume and
     * onPostResume. fetchResumeFile's worker drops its result while this is true. The worker
     * thread reads the field without locking.
     */
    private boolean stopped = false;

    /**
     * No code in this class assigns it. When true: onCreate skips loading the job detail, the flow
     * starts with the resume list instead of the method intro, and questions are never asked. SOSA
     * detail dialogs also lose their edit and preview buttons, and back leaves without RESULT_OK.
     */
    protected boolean viewModeOnly = false;

    /**
     * applyEmail starts as "" but action 9 may set it to null, so every reader checks for null
     * first. The pending cover letter title and body come from one of two places: choosing a
     * letter (action 2) or the save action (action 3). uploadCoverLetter sends whatever they hold.
     */
    private String applyEmail = "",                                                             // the email address to be used by the applicant
            pendingCoverLetterBody = null,                                          // the body of a procured cover letter for an impending cover letter creation attempt and editing of a procured coverletter
            pendingCoverLetterTitle = null,                                         // the subject of a cover letter for an impending cover letter creation attempt and editing of a procured coverletter
            shareResumeUri = null,                                                  // the uri of the resume to be shared
            selectedResumeName = null;                                              // the resume name of a selected resume for an impending apply transaction

    /**
     * Filled by updateSurvey and read by both submit paths. When a list is already held, it is
     * cleared and refilled in place instead of being replaced.
     */
    private ArrayList<SurveyAnswer> surveyAnswers = null;                       // the answers selected for an apply process

    /**
     * Replaced only by a response with status 200. Actions 1 and 2 search its letters by id to
     * edit or select one, and getLetterData hands it to the form.
     */
    private CoverLetterListResponse coverLetterResponse = null;                  // the response containing the list of cover letters for an apply transaction
    /**
     * Loaded from AppState in onCreate unless in view-only mode. Its id and email are copied into
     * requests, and setHasApplied(true) marks it after a successful submit.
     */
    VosJobApplicationDetailResponse applicationDetail = null;                 // the VosResponse containing the data describing a user chosen jobApplication
    /**
     * Replaced only by a response with status 200. Used to map selectedResumeId to a resume name
     * in getSelectedResumeName and in action 5.
     */
    private ResumeListResponse resumeListResponse = null;                            // the list of applicant data describing AB profiles or resumes (headers)
    /**
     * Returned unchanged by getSubmitResponse.
     */
    ResumeSubmitResponse submittedResumeResponse = null;   // the response of the apply to a job data

    /**
     * Created in onCreate and created again in onResume if it is null at that point.
     */
    private DataHolder dataHolder = null;


	/*
     * INITIALIZATION AND METHODS
	 */


    /**
     * Creates or shows the dialog identified by the given code.
     *
     * @param tmpDialogCode the intended dialog type
     */
    private void showDialogByCode(final int tmpDialogCode) {
        // A dialog cannot be attached to an activity that is finishing, so nothing is shown then.
        if (isFinishing())
            return;
        // Code 0 is the storage permission notice, 1 the save-or-discard prompt for a cover
        // letter, and 2 the email prompt. Any other code falls out of the switch and shows
        // nothing.
        switch (tmpDialogCode) {
            case 0:
                // The access notice is built once and kept. Later calls only show it again if it
                // is hidden, so repeated calls never stack two notices.
                if (readWriteAccessDialog == null) {
                    trackEvent(true, "|missingReadWriteAccessPermission");
                    StyledAlertBuilder accessNoticeBuilder = new StyledAlertBuilder(MobileAppActivity.this, 45);
                    accessNoticeBuilder.setNegativeButton(StringResources.getString(MobileAppActivity.this, StringIds.okLabel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK asks for storage permission with request code 1070, then closes
                            // the notice. The field keeps the instance for the next call.
                            PermissionHelper.requestStoragePermission(MobileAppActivity.this, 1070);
                            dialog.dismiss();
                        }
                    });
                    readWriteAccessDialog = accessNoticeBuilder.show();
                } else if (readWriteAccessDialog.isShowing() == false) {
                    readWriteAccessDialog.show();
                }
                break;
            case 1:
                // An earlier prompt is dismissed so only one save prompt is on screen. The field
                // is then overwritten by the new one.
                if (coverLetterDialog != null)
                    coverLetterDialog.dismiss();
                AlertDialog.Builder letterPromptBuilder = new StyledAlertBuilder(MobileAppActivity.this, 54);
                letterPromptBuilder.setPositiveButton(StringResources.getString(MobileAppActivity.this, StringIds.saveLetterLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The editor is released and dropped before the upload starts. Whatever
                        // the upload returns, the next create or edit therefore begins with a new
                        // editor.
                        cleanupDialog(2);
                        // Sends the pending title and body stored by action 3. If either is blank,
                        // dialog 55 appears instead of a request.
                        uploadCoverLetter();

                    }
                });
                letterPromptBuilder.setNegativeButton(StringResources.getString(MobileAppActivity.this, StringIds.discardLetterLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Discard empties the editor and hides it but keeps the instance, so the
                        // next create or edit can reset and reuse it.
                        if (letterEditDialog != null) {
                            letterEditDialog.clearInput();
                            letterEditDialog.dismiss();
                        }
                    }
                });
                coverLetterDialog = letterPromptBuilder.show();
                break;
            case 2:
                // Any earlier email prompt is dismissed and set to null before a new one replaces
                // it in the field.
                cleanupDialog(3);
                emailDialog = new EmailPromptDialog(MobileAppActivity.this, MobileAppActivity.this);
                emailDialog.show();
                break;

        }
    }

    /**
     * Displays an error type dialog.
     *
     * @param tmpDialogCode a value utilized to indicate the type of dialog to be displayed
     */
    private void showErrorDialog(final int tmpDialogCode) {

        // Skips the dialog on a finishing activity, as showDialogByCode does.
        if (isFinishing())
            return;
        // Dialog 17 is dismissed before the new one is built. The new dialog then replaces
        // whatever alertDialog held.
        dismissDialogById(17);

        // The code passed to StyledAlertBuilder selects the dialog's content. Only code 30 gets a
        // button added here.
        AlertDialog.Builder adb = new StyledAlertBuilder(this, tmpDialogCode);

        // Code 30 is the dialog this class shows for app maintenance, an HTTP 401 and an expired
        // session. Its OK sets result 10010 with a result intent and closes the activity.
        // finishApply(false) does not overwrite that result.
        if (tmpDialogCode == 30) {
            adb.setPositiveButton(StringResources.getString(this, StringIds.okLabel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(10010, IntentHelper.createResultIntent());
                    finishApply(false);
                }
            });
        }

        // Kept in the shared alertDialog so displayValidation and processSosaRequest can close it
        // before showing their own dialog.
        alertDialog = adb.show();
    }

    /**
     * A web call that failed without an answer to read ends the progress and shows the generic
     * error dialog.
     */
    final void showError(final boolean tmpShow, final boolean tmpCancelable, final String tmpMessage) {
        // Progress is hidden first so the spinner does not stay over the error dialog.
        hideProgress();
        showErrorDialog(2);
    }

    /**
     * Builds the request utilized to submit a SOSA application.
     *
     * @return processed SOSA request data
     */
    private VosUserApplicationSourceRequest buildSosaApplicationRequest(final ApplicantData tmpApplicant, final int tmpApplicationId) {

        AppLogger.get().debug("MoAppA", "getApplicationRequest - START");
        // The request starts from the job detail and the SOSA application id. The apply option is
        // then set to 14, whatever method the user chose earlier.
        final VosUserApplicationSourceRequest tmpRequest = VosRequestFactory.getApplicationSourceRequest(this, applicationDetail, tmpApplicationId);
        final int SOSA_QUICK_APPLY_ID = 14;
        tmpRequest.setApplyOptionsId(SOSA_QUICK_APPLY_ID);

        // Only a non-blank address overrides the email the factory put in the request, and it is
        // sent without surrounding spaces.
        if (!"".equals(tmpApplicant.getEmail().trim()))
            tmpRequest.setUserEmailAddress(tmpApplicant.getEmail().trim());

        // Each non-null survey answer becomes one ApplyAnswer for its question. That ApplyAnswer
        // wraps a single new SurveyAnswer with the same value id, where null text becomes "". For
        // example, answers to questions 5 and 8 give two ApplyAnswers.
        final ArrayList<ApplyAnswer> tmpApplyAnswers = new ArrayList<ApplyAnswer>();
        if (null != surveyAnswers && surveyAnswers.size() > 0) {
            for (final SurveyAnswer tmpSurveyAnswer : surveyAnswers) {
                if (null == tmpSurveyAnswer)
                    continue;
                final SurveyAnswer tmpAnswer = new SurveyAnswer(
                        (null != tmpSurveyAnswer.getText() ? tmpSurveyAnswer.getText() : ""),
                        tmpSurveyAnswer.getValueId());
                tmpApplyAnswers.add(new ApplyAnswer(
                        tmpSurveyAnswer.getQuestionId(),
                        new SurveyAnswer[]{tmpAnswer}));
            }

        }

        // Both branches produce an array of the list's contents. An empty list gives an empty
        // array, so the request never gets null answers.
        tmpRequest.setVosApplicationAnswers(
                tmpApplyAnswers.size() > 0 ? tmpApplyAnswers.toArray(new ApplyAnswer[0]) : new ApplyAnswer[0]);

        // The submit event is counted when the request is built, before SubmitTask sends it.
        trackEvent(true, "|submitResume");

        return tmpRequest;
    }

    /**
     * Executes the process necessary to attain a copy of the resume identified by 'selectedResumeId'.
     */
    private void fetchResumeFile() {
        AppLogger.get().debug("MoAppA", "getResume - start");

        trackEvent(true, "|getApplyResumeFile");
        // selectedResumeId must already hold the wanted resume, because the request is built from
        // it right here on the UI thread.
        showProgress(true, false, "");
        final VosResumeDocumentRequest tmpRequest = VosRequestFactory.getResumeDocumentRequest(this, selectedResumeId);
        // The loading text is read on the UI thread and passed to the download, which runs on the
        // worker.
        final String DIA_TEXT_USE_RESUME = StringResources.getString(this, StringIds.resumeLoadingText);

        // The download blocks, so it runs on a plain thread, and its result is posted through
        // handler. If the activity stopped or is closing, or handler is null, the result is
        // dropped and the progress shown above is left as is.
        new Thread(new Runnable() {
            public void run() {

                final ResumeDocumentClient tmpTask = new ResumeDocumentClient();
                final ResumeDocumentResponse tmpResumeResults = tmpTask.download(getApplicationContext(), tmpRequest, DIA_TEXT_USE_RESUME);

                if (stopped == false) {
                    if (isClosing() == false) {
                        if (handler != null)
                            handler.post(new Runnable() {
                                public void run() {

                                    // Hides progress, checks the response and opens the file on
                                    // the main thread.
                                    handleResumeFileResult(tmpResumeResults);
                                }
                            });
                    }
                }
            }
        }).start();
    }

    /**
     * Analyses the results of the resume file request.
     *
     * @param tmpResponse the object containing web service response data
     */
    private void handleResumeFileResult(final ResumeDocumentResponse tmpResponse) {
        AppLogger.get().debug("MoAppA", "applyResumeDataResult -- VosResumeDocumentListResponse --- response:" + (null != tmpResponse ? tmpResponse.toString() : ""));

        hideProgress();
        // This may show an error dialog, but a URI that came back is still opened below.
        checkHttpResponse(tmpResponse);

        if (null != tmpResponse
                && null != tmpResponse.getFileUri()
                && !"".equals(tmpResponse.getFileUri().trim())) {

            // A PDF opens in the in-app preview when in-app rendering is on. Other files, or any
            // file with rendering off, go to IntentHelper.previewResume.
            if (AppSettings.getInstance().isInAppRendering() && tmpResponse.getFileUri().contains(".pdf")) {

                final ResumeFileInfo tmpResumeDetails = new ResumeFileInfo();
                tmpResumeDetails.setName(tmpResponse.getFileUri().replace("file:///storage/emulated/0", ""));
                tmpResumeDetails.setPath(tmpResponse.getFileUri().trim());
                tmpResumeDetails.setMimeType("application/pdf");
                tmpResumeDetails.setUri(Uri.parse(tmpResponse.getFileUri().trim()));
                AppLogger.get().debug("MoAppA", "applyResumeDataResult ---- details: " + tmpResumeDetails.toString());

                final ResumePreviewDialog tmpDialog = new ResumePreviewDialog(MobileAppActivity.this, tmpResumeDetails);
                tmpDialog.show();

            } else {
                AppLogger.get().debug("MoAppA", "applyResumeDataResult --- URI: " + (null != tmpResponse.getFileUri() ? tmpResponse.getFileUri() : ""));
                IntentHelper.previewResume(this, null, tmpResponse.getFileUri().trim());
            }
        } else {

            //  DISPLAY NO SPACE LEFT ON DEVICE MESSAGE
            if (tmpResponse != null
                    && tmpResponse.getHttpResponse() != null
                    && null != tmpResponse.getHttpResponse().getError()
                    && null != tmpResponse.getHttpResponse().getErrorDetail()
                    && tmpResponse.getHttpResponse().getErrorDetail().toLowerCase(Locale.US).contains("no space left on device")) {

                // Reached only when no URI came back and the error detail contains "no space left
                // on device" in any letter case, lowered with Locale.US. Other failures show only
                // what checkHttpResponse showed.
                showErrorDialog(57);
            }
        }
    }

    /**
     * Obtains the string defining the name of the resume identified by 'selectedResumeId'.  If no name can be found, then a blank string is provided.
     *
     * @return the string name of the resume selected
     */
    private String getSelectedResumeName() {

        // Returns "" when the list is missing or empty, when no item has the selected id, or when
        // every matching item has a blank name.
        String tmpDisplayName = "";
        if (null != resumeListResponse
                && resumeListResponse.getResumes() != null
                && resumeListResponse.getResumes().size() > 0) {

            AppLogger.get().debug("MoAppA", "showResume --- resume list and headers are not null or blank");
            for (final ResumeItem tmpResume : resumeListResponse.getResumes()) {
                if (null == tmpResume)
                    continue;
                else if (tmpResume.getId() == selectedResumeId) {
                    // A match with a blank name does not stop the loop, so a later item with the
                    // same id and a real name can still supply it.
                    if (null != tmpResume.getName() && !"".equals(tmpResume.getName().trim())) {
                        tmpDisplayName = tmpResume.getName();
                        break;
                    }
                }
            }
        }

        return tmpDisplayName;
    }

    /**
     * Maps a response to at most one error dialog. Status 200 also touches LoginChecker, and a
     * clean 200 then returns silently at the 401 test. Other outcomes: maintenance gives dialog
     * 30; 503 gives 4; a 500 logs and ends at 2; error text with status 200 returns quietly. Error
     * text about a socket or an interrupted read gives 4, and other error text ends at 2. With no
     * error text, 401 gives 30 and other statuses such as 404 return quietly. A null response or a
     * null HTTP part gives 2.
     */
    final void checkHttpResponse(final ResponseBase tmpResponse) {

        /* FOUND SUCCESS */
        if (null != tmpResponse && null != tmpResponse.getHttpResponse() && tmpResponse.getHttpResponse().getStatusCode() == 200) {
            // Every successful call marks activity in LoginChecker, the same helper onPostResume
            // asks whether the session has expired.
            StringResources.LoginChecker.touch(this);
        } // END IF 200

        /* FOUND ERROR OR LOGOUT */
        if (null != tmpResponse && null != tmpResponse.getHttpResponse()) {

            // Maintenance is tested before any status code, so it shows dialog 30 even on a 200.
            if (tmpResponse.isAppMaintenance()) {
                showErrorDialog(30);
                return;
            } else if (tmpResponse.getHttpResponse().getStatusCode() == 503) {
                // A 503 shows dialog 4, the same dialog used below for lost socket connections.
                showErrorDialog(4);
                return;
            } else if (tmpResponse.getHttpResponse().getStatusCode() == 500) {
                // A 500 is only logged here. It then leaves the chain and reaches dialog 2 at the
                // end.
                AppLogger.get().debug("MoAppA", "parseTaskResponse --- 500");
            } else if (null != tmpResponse.getHttpResponse().getError() && !"".equals(tmpResponse.getHttpResponse().getError().trim())) {

                // Error text that arrives with status 200 ends the check without a dialog.
                if (tmpResponse.getHttpResponse().getStatusCode() == 200)
                    return;

                // SOCKET EXCEPTION || SOCKET INTERRUPTED EXCEPTION / CONNECTION LOST
                else if (tmpResponse.getHttpResponse().getError().toLowerCase(Locale.US).contains("socket") ||
                        tmpResponse.getHttpResponse().getError().toLowerCase(Locale.US).contains("iointerrupted")) {
                    // The text is lowered with Locale.US before matching, so an error such as
                    // SocketTimeoutException matches "socket".
                    showErrorDialog(4);
                    return;
                } else
                    AppLogger.get().debug("MoAppA", "parseTaskResponse --- Exception");

            } else if (null == tmpResponse.getHttpResponse()
                    || tmpResponse.getHttpResponse().getStatusCode() != 401)
                return;
            else {
                // Only a 401 without error text gets here. Any other status without error text
                // returned at the test above.
                showErrorDialog(30);
                return;
            }
        } else
            AppLogger.get().debug("MoAppA", "parseTaskResponse --- no response or http response if null, response:" + (null != tmpResponse ? tmpResponse.toString() : ""));

        // Reached by a 500, by error text unrelated to sockets, or by a null response or null HTTP
        // part.
        showErrorDialog(2);
    }

    /**
     * Executes the web service call to retrieve the SOSA data.
     *
     * @param tmpApplicationId - the ID of the entry.
     * @param tmpShowPreview   - indicates whether or not a preview should be displayed for an entry
     */
    private void requestSosaDetail(final int tmpApplicationId, final boolean tmpShowPreview) {

        AppLogger.get().info("MoAppA", "processSosaDetailRequest --- START");
        // Without a loaded job detail the job id sent is 0. An application id of -1 is what
        // processSosaRequest passes to start a new entry.
        final VosUserConnectionRequest tmpRequest = VosRequestFactory.getApplicationSosaDetailRequest(this, (null != applicationDetail ? applicationDetail.getId() : 0), tmpApplicationId);

        showProgress(true, false, "");

        // SosaRequestTask does the call on its own thread and receives the preview flag unchanged.
        new Thread(new SosaRequestTask(MobileAppActivity.this, tmpRequest, tmpShowPreview)).start();
    }


    /**
     * Enables location fetching through the standard SOSA update operations.
     *
     * @param tmpFilterData the text filter
     * @param tmpInputType  the associated location structure category
     * @param tmpOptionId   the ID of the associated location option
     */
    private void loadLocationData(final String tmpFilterData, final int tmpInputType, final int tmpOptionId) {

        final LocationRequest tmpRequest = new LocationRequest(tmpFilterData, false, tmpInputType, tmpOptionId);

        // Only type 10 passes its filter text to lookupLocations. Every other type looks up with
        // "" even though the request still carries the filter.
        String strSetFilter = "";
        if (tmpInputType == 10 && tmpFilterData != null)
            strSetFilter = tmpFilterData;

        // Connectivity is read once on the UI thread, and the worker's lookup uses that value.
        final boolean bIsOnline = NetworkState.isOnline();

        showProgress(true, false, "");

        final String strLocalFilter = strSetFilter;

        new Thread(new Runnable() {
            public void run() {
                final LocationLookup tmpClient = new LocationLookup(getApplicationContext(), tmpRequest);

                final LocationResult tmpLocationData = tmpClient.lookupLocations(bIsOnline, strLocalFilter);


                // With a null handler the result is lost and the progress stays on screen.
                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {

                            // Results are thrown away once the activity is closing. The check is
                            // repeated inside the runOnUiThread task before the UI is touched.
                            if (isClosing())
                                return;

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (isClosing())
                                        return;

                                    hideProgress();

                                    // The lookup result goes into the shared ModelStore instead of
                                    // the fragment arguments. The Bundle below carries only the
                                    // height, inputType and the isLocation flag.
                                    ModelStore.getInstance().setLocationData(tmpLocationData);

                                    AppLogger.get().info("MoAppA", "reloadLocationData --- locationResponse:" + (null != tmpLocationData ? tmpLocationData.toString() : ""));

                                    final Bundle tmpArgs = new Bundle();
                                    tmpArgs.putInt("VIEW_HEIGHT", viewHeight);
                                    // This is the inputType field, which getLocationInput set to
                                    // the option code, not the resource type that was passed to
                                    // this method.
                                    tmpArgs.putInt("InputType", inputType);
                                    tmpArgs.putBoolean("isLocation", true);

                                    // Module 50 is SosaIntroFragment. If it is already added,
                                    // addModule adds nothing, and the new data only waits in
                                    // ModelStore.
                                    addModule(50, tmpArgs);
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Handles a finished resume list call. A 200 response replaces the held list. Then section 2
     * of an open form is refreshed, or, when the fragment manager holds no fragments, module 2
     * (the form) is opened.
     */
    final void respondToResumeListResponse(final ResumeListResponse tmpCallbackResult) {

        AppLogger.get().debug("MoAppA", "respondToResumeListResponse VosFetchResumeListTask -- START");

        hideProgress();
        checkHttpResponse(tmpCallbackResult);

        // A failed call keeps any earlier list, so getResumeListData still returns the previous
        // one.
        if (null != tmpCallbackResult && tmpCallbackResult.getHttpResponse() != null && tmpCallbackResult.getHttpResponse().getStatusCode() == 200) {
            AppLogger.get().debug("MoAppA", "respondToResumeListResponse --- START --- response:" + tmpCallbackResult.toString());
            resumeListResponse = tmpCallbackResult;
        }

        // The refresh or open below also runs after a failure, so the form shows whichever list is
        // held.
        if (isFragmentAdded(ApplyFormFragment.class.getName())) {

            AppLogger.get().debug("MoAppA", "respondToResumeListResponse --- update");
            ApplyFormFragment tmpFragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());

            if (null != tmpFragment)
                tmpFragment.refreshSection(2);

        } else {
            AppLogger.get().debug("MoAppA", "respondToResumeListResponse --- open review");
            // The form opens only if no fragment of any kind is added. Otherwise nothing new is
            // shown.
            openModuleIfEmpty(2);
        }
    }

    /**
     * Saves the current SOSA entry by sending a details request built from its path on a new
     * thread. Nothing happens when there is no entry or path, or when the built URL is empty.
     */
    private void saveSosaApplication() {
        AppLogger.get().info("MoAppA", "saveSosaApplication --- START");

        final SosaEntry tmpEntry = ModelStore.getInstance().getEntry();
        if (null != tmpEntry && null != tmpEntry.getPath()) {
            final VosUserConnectionRequest tmpRequest = VosRequestFactory.getApplicationSosaDetailsRequest(this, (new SosaUrlBuilder(tmpEntry.getPath()).build()));
            // An empty URL returns before progress is shown, so no spinner is left behind.
            if ("".equals(tmpRequest.getBaseHttpRequest().getUrl()))
                return;

            showProgress(true, false, "");

            new Thread(new SaveSosaTask(MobileAppActivity.this, tmpRequest)).start();
        }

    }

    /**
     * Records which letter id the save applies to, then shows the save-or-discard prompt.
     * uploadCoverLetter later sends this id with the create request.
     */
    private void showEditCreateNotice(final int tmpCoverLetterId) {
        AppLogger.get().debug("MoAppA", "showEditCreateNoticeCL --- START");
        trackEvent(true, "|editOrCreateNotice");
        pendingCoverLetterId = tmpCoverLetterId;
        showDialogByCode(1);
    }

    /**
     * An address that is non-blank and accepted by EmailValidator skips the prompt and replaces
     * the intro with the form (module 2). Otherwise the email prompt opens.
     */
    private void showEmailAlert() {
        AppLogger.get().debug("MoAppA", "showEmailAlert --- START");

        if (null != applyEmail && !"".equals(applyEmail.trim()) && new EmailValidator().isValid(applyEmail)) {
            AppLogger.get().debug("MoAppA", "showEmailAlert --- email is populated and is a valid address");
            trackEvent(true, "|validApplyEmailAvailable");
            navigateToModule(ApplyIntroFragment.class.getName(), 2);
        } else
            showDialogByCode(2);
    }

    /**
     * Looks up the name of the selected resume. If it is non-blank, progress is shown and
     * PostResultTask starts on a new thread with the name and loading text. A blank name only logs
     * and returns, without progress.
     */
    private void showResume() {
        AppLogger.get().debug("MoAppA", "showResume --- START");

        trackEvent(true, "|viewResume");
        final String strResumeName = getSelectedResumeName();

        if (null != strResumeName && !"".equals(strResumeName.trim())) {

            AppLogger.get().debug("MoAppA", "showResume --- resumeName:" + strResumeName);
            trackEvent(true, "|accessResumeViaURI");
            showProgress(true, false, "");

            final String tmpDiaText = StringResources.getString(MobileAppActivity.this, StringIds.resumeLoadingText);

            new Thread(new PostResultTask(MobileAppActivity.this, strResumeName, tmpDiaText)).start();

        } else {
            AppLogger.get().debug("MoAppA", "showResume --- resume name is null or blank");
        }
    }

    /**
     * Opens a resume file that is already on hand. When the result is null, the file does not
     * exist, it is empty or its URI is blank, fetchResumeFile downloads it instead.
     */
    final void showResumeResult(final ResumeFileInfo tmpResult) {
        AppLogger.get().debug("MoAppA", "showResumeResult --- applyResumeFileResults - result:" + (null != tmpResult ? tmpResult.toString() : ""));

        hideProgress();

        if (null == tmpResult || !tmpResult.exists()) {
            AppLogger.get().debug("MoAppA", "showResumeResult --- no properties or the file does not exist");
            fetchResumeFile();
            return;
        }


        // The share URI is stored before the size and URI checks below. shareResumeData can
        // therefore use it even when the file is downloaded again. A null URI stores "", which
        // shareResumeData ignores.
        shareResumeUri = null != tmpResult.getUri() ? tmpResult.getUri().normalizeScheme().toString() : "";

        if (tmpResult.exists()
                && tmpResult.getSize() > 0
                && null != tmpResult.getUri()
                && !"".equals(tmpResult.getUri().toString().trim())) {

            if (AppLogger.get().isEnabled())
                AppLogger.get().info("MoAppA", "applyResumeFileResults - START");


            trackEvent(true, tmpResult.getEventTag());

            // Unlike handleResumeFileResult, in-app rendering here is not limited to PDFs.
            if (AppSettings.getInstance().isInAppRendering()) {
                AppLogger.get().debug("MoAppA", "showResumeResult ---- use file details, in app rendered");
                final ResumePreviewDialog tmpDialog = new ResumePreviewDialog(this, tmpResult);

                tmpDialog.show();
            } else {
                AppLogger.get().debug("MoAppA", "showResumeResult ---- previewResume");
                IntentHelper.previewResume(this, tmpResult, tmpResult.getUri().toString());
            }
        } else
            fetchResumeFile();
    }


    /**
     * Adds a module only when the fragment manager holds no fragments, after refreshing viewHeight
     * from AppSettings. With any fragment present it does nothing, viewHeight included.
     */
    private void openModuleIfEmpty(final int tmpModuleId) {

        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments().size() == 0) {
            viewHeight = AppSettings.getInstance().getViewHeight();

            final Bundle tmpArgs = new Bundle();
            tmpArgs.putInt("VIEW_HEIGHT", viewHeight);

            addModule(tmpModuleId, tmpArgs);
        }

    }

    /**
     * Sends the mobile apply request for the chosen resume, method, cover letter, email and survey
     * answers. Submit is then disabled until handleResumeSubmitResult turns it back on.
     */
    private void submitApplication() {
        AppLogger.get().debug("MoAppA", "submitApplication -- MOAP_SUBMIT");

        // Returns silently if no resume is chosen, if the form fragment is not added, or if it
        // reports itself incomplete.
        if (selectedResumeId == -1)
            return;

        boolean bHasAnswers = false;
        if (isFragmentAdded(ApplyFormFragment.class.getName())) {
            final ApplyFormFragment tmpFragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
            if (null != tmpFragment)
                bHasAnswers = tmpFragment.isComplete();
        }

        if (!bHasAnswers)
            return;

        final VosUserApplicationSourceRequest tmpRequest = VosRequestFactory.getApplicationSourceRequest(this, applicationDetail, selectedResumeId);
        // The method id is set only when a job detail exists, the same detail the request was
        // built from.
        if (null != applicationDetail)
            tmpRequest.setApplyOptionsId(selectedMethodId);

        // When no letter was chosen, -1 is sent as the letter id.
        tmpRequest.setCoverLetterId(selectedCoverLetterId);

        // The email entered in the prompt wins. Otherwise the job detail's user email is used, and
        // with neither the address is "".
        if (null != applyEmail && !"".equals(applyEmail.trim()))
            tmpRequest.setUserEmailAddress(applyEmail.trim());
        else {
            if (null != applicationDetail && null != applicationDetail.getUserEmail())
                tmpRequest.setUserEmailAddress(applicationDetail.getUserEmail().trim());
            else
                tmpRequest.setUserEmailAddress("");
        }

        // Same answer conversion as in buildSosaApplicationRequest: one ApplyAnswer per non-null
        // answer, with null text sent as "".
        final ArrayList<ApplyAnswer> tmpApplyAnswers = new ArrayList<ApplyAnswer>();
        if (null != surveyAnswers && surveyAnswers.size() > 0) {
            for (final SurveyAnswer tmpSurveyAnswer : surveyAnswers) {
                if (null == tmpSurveyAnswer)
                    continue;

                final SurveyAnswer tmpAnswer = new SurveyAnswer(
                        (null != tmpSurveyAnswer.getText() ? tmpSurveyAnswer.getText() : ""),
                        tmpSurveyAnswer.getValueId());
                tmpApplyAnswers.add(new ApplyAnswer(
                        tmpSurveyAnswer.getQuestionId(),
                        new SurveyAnswer[]{tmpAnswer}));
            }
        }

        tmpRequest.setVosApplicationAnswers(
                tmpApplyAnswers.size() > 0 ? tmpApplyAnswers.toArray(new ApplyAnswer[0]) : new ApplyAnswer[0]);

        trackEvent(true, "|submitResume");

        // Disabling submit here stops a second tap from sending the same application while the
        // call is running.
        if (isFragmentAdded(ApplyFormFragment.class.getName())) {
            ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
            if (null != tmpfragment)
                tmpfragment.setSubmitEnabled(false);
        }

        // SubmitTask runs the request, with ApplyResponseCallback wrapping this activity.
        new SubmitTask(new ApplyResponseCallback(this)).execute(tmpRequest);
    }


    /**
     * Submits the SOSA application for the applicant in ModelStore, using the application id
     * stored there.
     */
    private void submitSosaResumeApp() {
        AppLogger.get().debug("MoAppA", "submitSosaResumeApp --- START");

        final ApplicantData tmpApplicant = ModelStore.getInstance().getApplicant();

        final String strId = ModelStore.getInstance().getApplicationInfo().getApplicationId();
        // The id is stored as text. For example, "1234" becomes 1234, and text that is not a
        // number makes parseInt throw NumberFormatException before the applicant check.
        final int tmpApplicationId = Integer.parseInt(strId); // SOSA-APPLICATION-ID
        AppLogger.get().debug("MoAppA", "submitSosaResumeApp --- SOSA ApplicationID: " + tmpApplicationId);

        if (null == tmpApplicant)
            return;

        final VosUserApplicationSourceRequest tmpRequest = buildSosaApplicationRequest(tmpApplicant, tmpApplicationId);

        AppLogger.get().debug("MoAppA", "submitSosaResumeApp -- detail exists, VosUserApplicationSourceRequest request:" + (null != tmpRequest ? tmpRequest.toString() : ""));

        // Uses SubmitResponseCallback instead of the ApplyResponseCallback used by
        // submitApplication.
        new SubmitTask(new SubmitResponseCallback(this)).execute(tmpRequest);
    }

    /**
     * Passes a picked option to the open entry fragments for paths 25 to 27. Path 25 updates the
     * choice, detail and date fragments in turn, 26 the detail and date fragments, 27 only the
     * date fragment, and other paths nothing.
     */
    private void updateDataEntryView(final int tmpInputType, final LocationOption tmpOption) {

        AppLogger.get().info("MoAppA", "updateDataEntryView --- START, selectedPathId:" + selectedPathId + ",path model:" + PathDescriptions.describe(selectedPathId));

        // each path also updates the views of the paths following it
        switch (selectedPathId) {
            case 25:
                if (isFragmentAdded(SosaChoiceFragment.class.getName())) {
                    final SosaChoiceFragment tmpFragment = (SosaChoiceFragment) getSupportFragmentManager().findFragmentByTag(SosaChoiceFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, tmpOption);
                }
            case 26:
                if (isFragmentAdded(SosaDetailFragment.class.getName())) {
                    final SosaDetailFragment tmpFragment = (SosaDetailFragment) getSupportFragmentManager().findFragmentByTag(SosaDetailFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, tmpOption);
                }
            case 27:
                if (isFragmentAdded(SosaDateFragment.class.getName())) {
                    final SosaDateFragment tmpFragment = (SosaDateFragment) getSupportFragmentManager().findFragmentByTag(SosaDateFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, tmpOption);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the SOSA history on a worker thread, stores it in ModelStore, and asks an open
     * resume list fragment to reload it.
     */
    private void updateHistory() {
        AppLogger.get().info("MoAppA", "updateHistory --- START");

        final VosUserConnectionRequest tmpRequest = VosRequestFactory.getApplicationSosaHeaderRequest(this);

        showProgress(true, false, "");

        new Thread(new Runnable() {
            public void run() {

                final HistoryClient tmpClient = new HistoryClient();

                final HistoryResult tmpResults = tmpClient.fetch(tmpRequest);

                // Unlike the location lookups, closing is also checked before posting, so no work
                // is queued for a closing activity.
                if (handler != null && !isClosing()) {
                    handler.post(new Runnable() {
                        public void run() {

                            if (isClosing())
                                return;

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (isClosing())
                                        return;

                                    hideProgress();

                                    ModelStore.getInstance().setHistory(tmpResults);

                                    if (isFragmentAdded(ResumeListFragment.class.getName())) {

                                        final ResumeListFragment tmpfragment = (ResumeListFragment) getSupportFragmentManager().findFragmentByTag(ResumeListFragment.class.getName());
                                        if (null != tmpfragment)
                                            tmpfragment.reloadHistory();
                                    }
                                }
                            });

                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reloads the fragment tied to selectedPathId after a core option update. Paths 7, 9, 10, 11,
     * 12, 16 and 17 reload one fragment each. From 18 the cases fall through: 18 reloads the
     * military, geo, summary, history and volunteer fragments, 23 starts at geo, and 21 reloads
     * only volunteer.
     */
    private void refreshFragmentForPath() {
        switch (selectedPathId) {
            case 7:
                if (isFragmentAdded(SosaSalaryFragment.class.getName())) {
                    final SosaSalaryFragment tmpfragment = (SosaSalaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSalaryFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadValues();
                }
                break;
            case 9:
                if (isFragmentAdded(SosaCertificationFragment.class.getName())) {
                    final SosaCertificationFragment tmpfragment = (SosaCertificationFragment) getSupportFragmentManager().findFragmentByTag(SosaCertificationFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadList();
                }
                break;

            case 10:
                if (isFragmentAdded(SosaReferenceFragment.class.getName())) {
                    final SosaReferenceFragment tmpfragment = (SosaReferenceFragment) getSupportFragmentManager().findFragmentByTag(SosaReferenceFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadValues();
                }
                break;

            case 11:
                if (isFragmentAdded(SosaSkillFragment.class.getName())) {
                    final SosaSkillFragment tmpfragment = (SosaSkillFragment) getSupportFragmentManager().findFragmentByTag(SosaSkillFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadEntries();
                }
                break;

            case 12:
                if (isFragmentAdded(SosaWorkFragment.class.getName())) {
                    final SosaWorkFragment tmpfragment = (SosaWorkFragment) getSupportFragmentManager().findFragmentByTag(SosaWorkFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadEntries();
                }
                break;

            case 16:
                if (isFragmentAdded(SosaLicenseFragment.class.getName())) {
                    final SosaLicenseFragment tmpfragment = (SosaLicenseFragment) getSupportFragmentManager().findFragmentByTag(SosaLicenseFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadEntries();
                }
                break;

            case 17:
                if (isFragmentAdded(SosaCertFragment.class.getName())) {
                    final SosaCertFragment tmpfragment = (SosaCertFragment) getSupportFragmentManager().findFragmentByTag(SosaCertFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadEntries();
                }
                break;

            // the following paths also refresh the views of the paths below them
            case 18:
                if (isFragmentAdded(SosaMilitaryFragment.class.getName())) {
                    final SosaMilitaryFragment tmpfragment = (SosaMilitaryFragment) getSupportFragmentManager().findFragmentByTag(SosaMilitaryFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadEntries();
                }
            case 23:
                if (isFragmentAdded(SosaGeoFragment.class.getName())) {
                    final SosaGeoFragment tmpFragment = (SosaGeoFragment) getSupportFragmentManager().findFragmentByTag(SosaGeoFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.reloadLocation();
                }
            case 15:
                if (isFragmentAdded(SosaSummaryFragment.class.getName())) {
                    final SosaSummaryFragment tmpfragment = ((SosaSummaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSummaryFragment.class.getName()));
                    if (null != tmpfragment) {
                        tmpfragment.reloadList();
                    }
                }
            case 20:
                if (isFragmentAdded(SosaHistoryFragment.class.getName())) {
                    final SosaHistoryFragment tmpFragment = (SosaHistoryFragment) getSupportFragmentManager().findFragmentByTag(SosaHistoryFragment.class.getName());
                    if (tmpFragment != null)
                        tmpFragment.reloadEntries();
                }
            case 21:
                if (isFragmentAdded(SosaVolunteerFragment.class.getName())) {
                    final SosaVolunteerFragment tmpFragment = (SosaVolunteerFragment) getSupportFragmentManager().findFragmentByTag(SosaVolunteerFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.reloadList();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Creates or saves a letter on the server from the pending title and body. If either is null
     * or blank, dialog 55 is shown and no request is sent.
     */
    private void uploadCoverLetter() {
        AppLogger.get().debug("MoAppA", "uploadCoverLetter --- START");

        if (null == pendingCoverLetterTitle
                || null == pendingCoverLetterBody
                || "".equals(pendingCoverLetterTitle.trim())
                || "".equals(pendingCoverLetterBody.trim())) {
            AppLogger.get().debug("MoAppA", "uploadCoverLetter --- parts null or blank");

            showErrorDialog(55);
        } else {

            AppLogger.get().debug("MoAppA", "uploadCoverLetter --- get request, strPendingClTitle=" + pendingCoverLetterTitle + ", strPendingClBody=" + pendingCoverLetterBody + ", pendingCoverLetterId:" + pendingCoverLetterId);
            trackEvent(true, "|applyCoverLetterCreate");
            // The body goes through TextFormatter.format with true before sending.
            // pendingCoverLetterId, set by showEditCreateNotice, is sent with it.
            new CoverLetterUploadTask(new CoverLetterUploadCallback(MobileAppActivity.this)).execute(VosRequestFactory.getCreateCoverLetterRequest(this, pendingCoverLetterTitle, TextFormatter.format(pendingCoverLetterBody, true), pendingCoverLetterId));
        }
    }

    /**
     * Handles a finished letter upload. The editor is dropped, any error is reported, and on a 200
     * fetchCoverLetters reloads the list.
     */
    final void handleCoverLetterCreateResult(final CoverLetterCreateResponse tmpResponse) {
        AppLogger.get().debug("MoAppA", "utilizeUploadedCoverLetterResult - START");

        hideProgress();
        // The editor is released and cleared whether or not the upload succeeded.
        cleanupDialog(2);
        checkHttpResponse(tmpResponse);

        AppLogger.get().debug("MoAppA", "utilizeUploadedCoverLetterResult - VosCreateCoverLetterResponse - cover letter created");

        if (null != tmpResponse && tmpResponse.getHttpResponse() != null && tmpResponse.getHttpResponse().getStatusCode() == 200)
            fetchCoverLetters();
    }


    /**
     * Shows progress and starts ViewSosaPdfTask on a new thread with the loading text and the URL.
     * The URL may be null, which is only logged here.
     */
    private void viewSosaAppPdf(final String tmpURL) {
        AppLogger.get().info("MoAppA", "viewSosaAppPdf ---- START,strUrl:" + (null != tmpURL ? tmpURL : ""));

        final String DIA_TEXT_USE_RESUME = StringResources.getString(this, StringIds.resumeLoadingText);
        showProgress(true, false, "");
        new Thread(new ViewSosaPdfTask(MobileAppActivity.this, DIA_TEXT_USE_RESUME, tmpURL)).start();
    }

    /**
     * Applies the cover letter list acquired for user use during an apply transaction.
     *
     * @param tmpCallbackResult the list of the user's current cover letters from the server
     */
    final void handleCoverLetterListResult(final CoverLetterListResponse tmpCallbackResult) {
        AppLogger.get().debug("MoAppA", "applyProcuredLetterResults -- START -- response" + (null != tmpCallbackResult ? tmpCallbackResult.toString() : ""));
        hideProgress();
        checkHttpResponse(tmpCallbackResult);
        // A failed call keeps the earlier letter list and leaves the form unchanged. Checking the
        // response still shows any error dialog.
        if (null != tmpCallbackResult && tmpCallbackResult.getHttpResponse() != null && tmpCallbackResult.getHttpResponse().getStatusCode() == 200) {
            coverLetterResponse = tmpCallbackResult;
            if (isFragmentAdded(ApplyFormFragment.class.getName())) {
                final ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
                if (null != tmpfragment)
                    tmpfragment.refreshSection(1);
            }
        }
    }

    /**
     * Handles the result of the web service call for an apply transaction.
     *
     * @param tmpCallbackResult values describing the results of the transaction
     */
    final void handleResumeSubmitResult(final ResumeSubmitResponse tmpCallbackResult) {

        AppLogger.get().debug("MoAppA", "applySubmittedResumeResults -- START");
        hideProgress();
        AppLogger.get().debug("MoAppA", "applySubmittedResumeResults --- response:" + (null != tmpCallbackResult ? tmpCallbackResult.toString() : ""));


        checkHttpResponse(tmpCallbackResult);

        // Submit is enabled again on every result, matching the disable in submitApplication.
        if (isFragmentAdded(ApplyFormFragment.class.getName())) {
            final ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
            if (null != tmpfragment)
                tmpfragment.setSubmitEnabled(true);
        }

        if (null != tmpCallbackResult && tmpCallbackResult.getHttpResponse() != null && tmpCallbackResult.getHttpResponse().getStatusCode() == 200) {

            AppLogger.get().debug("MoAppA", "applySubmittedResumeResults -- 200, web service transaction successful");

            if (null != applicationDetail) {
                // Marks the shared job detail as applied, so its holders can see that the
                // application went through.
                applicationDetail.setHasApplied(true);
            }

            if (isFragmentAdded(ApplyFormFragment.class.getName())) {
                final ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());

                // Title and message are joined with a newline when the title is present. For
                // example, "Sent" and "Thanks" give "Sent\nThanks", and a blank title gives
                // "Thanks".
                final String strTitle = tmpCallbackResult.getTitle() != null && !"".equals(tmpCallbackResult.getTitle().trim()) ? tmpCallbackResult.getTitle() + "\n" : "";
                final String strBody = tmpCallbackResult.getMessage() != null && !"".equals(tmpCallbackResult.getMessage().trim()) ? tmpCallbackResult.getMessage() : "";
                final String strMessage = strTitle + strBody;

                if (null != tmpfragment)
                    tmpfragment.showConfirmation(strMessage);
            }
        }
    }

    /**
     * Runs after action 10 records a completion. Submit is enabled only when a resume is chosen
     * and the form reports complete; otherwise it is disabled.
     */
    private void markSubmitted() {

        trackEvent(true, "|submissionTrue");

        if (isFragmentAdded(ApplyFormFragment.class.getName())) {
            final ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
            if (null != tmpfragment) {
                final boolean bFormFinished = tmpfragment.isComplete();

                if (selectedResumeId == -1 || !bFormFinished)
                    tmpfragment.setSubmitEnabled(false);
                else
                    tmpfragment.setSubmitEnabled(true);
            }
        }
    }

    /**
     * Dismisses a showing dialog by code and sets its field to null, so the next show builds a new
     * one. Code 0 is the access notice, 1 the letter prompt, 2 the letter editor and 3 the email
     * prompt; other codes do nothing.
     */
    private void cleanupDialog(final int tmpTag) {
        AppLogger.get().debug("MoAppA", "cleanupDialog --- START");


        switch (tmpTag) {
            case 0:
                if (null != readWriteAccessDialog) {
                    if (readWriteAccessDialog.isShowing())
                        readWriteAccessDialog.dismiss();
                    readWriteAccessDialog = null;
                }
                break;

            case 1:
                if (null != coverLetterDialog) {
                    if (coverLetterDialog.isShowing())
                        coverLetterDialog.dismiss();
                    coverLetterDialog = null;
                }
                break;
            case 2:
                if (null != letterEditDialog) {
                    // The editor is released before it is dismissed and dropped.
                    letterEditDialog.release();
                    if (letterEditDialog.isShowing())
                        letterEditDialog.dismiss();
                    letterEditDialog = null;
                }
                break;
            case 3:
                if (null != emailDialog) {
                    if (emailDialog.isShowing())
                        emailDialog.dismiss();
                    emailDialog = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the admin area for the applicant's country on a worker thread. When an area is
     * found, its value and id are stored on the applicant. The resume list is then replaced by the
     * employer module (5) whether or not a match was found.
     */
    private void completeAdminAreaEntry() {
        final ApplicantData tmpApplicantData = ModelStore.getInstance().getApplicant();
        // A null or empty country gives ""; otherwise the value is trimmed. The country name is
        // handled the same way, and both go to findAdminArea.
        final String strCountry = tmpApplicantData.getCountry() != null && !"".equals(tmpApplicantData.getCountry()) ? tmpApplicantData.getCountry().trim() : "";
        final String strEnglishCountry = tmpApplicantData.getCountryName() != null && !"".equals(tmpApplicantData.getCountryName()) ? tmpApplicantData.getCountryName().trim() : "";

        AppLogger.get().info("MoAppA", "completeAdminAreaEntry --- START, data:" + strCountry + ", data 2:" + strEnglishCountry);

        // The request uses input type 10 and option id 0.
        final LocationRequest tmpRequest = new LocationRequest(strCountry, false, 10, 0);
        final boolean bIsOnline = NetworkState.isOnline();


        showProgress(true, false, "");


        new Thread(new Runnable() {
            public void run() {
                final LocationLookup tmpClient = new LocationLookup(getApplicationContext(), tmpRequest);

                final LocationOption tmpOption = tmpClient.findAdminArea(bIsOnline, strEnglishCountry, strCountry);


                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {

                            if (isClosing())
                                return;

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (isClosing())
                                        return;

                                    hideProgress();

                                    AppLogger.get().info("MoAppA", "completeAdminAreaEntry --- option:" + (null != tmpOption ? tmpOption.toString() : ""));

                                    // Only an option with both an id and a value updates the
                                    // applicant. Otherwise the stored admin area stays as it was.
                                    if (null != tmpOption && null != tmpOption.getId() && null != tmpOption.getValue()) {
                                        AppLogger.get().info("MoAppA", "completeAdminAreaEntry --- has option --- update");
                                        ModelStore.getInstance().getApplicant().setAdminArea(tmpOption.getValue());
                                        ModelStore.getInstance().getApplicant().setAdminAreaId(tmpOption.getId());
                                    }

                                    // Runs after every lookup, so a failed lookup still moves the
                                    // flow on to module 5.
                                    navigateToModule(ResumeListFragment.class.getName(), 5);
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Resolves the applicant's city on a worker thread. A match is stored and the flow continues
     * with completeAdminAreaEntry. With no match the flow goes straight to module 5. Both paths
     * end by replacing the resume list with module 5.
     */
    final void completeLocationEntries() {
        final ApplicantData tmpApplicantData = ModelStore.getInstance().getApplicant();
        final String strCity = tmpApplicantData.getCity() != null && !"".equals(tmpApplicantData.getCity()) ? tmpApplicantData.getCity().trim() : "";

        AppLogger.get().info("MoAppA", "completeLocationEntries --- START, strData:" + strCity);
        // City lookups use input type 20 and option id 0.
        final LocationRequest tmpRequest = new LocationRequest(strCity, false, 20, 0);
        final boolean bIsOnline = NetworkState.isOnline();
        showProgress(true, false, "");
        new Thread(new Runnable() {
            public void run() {
                final LocationLookup tmpClient = new LocationLookup(getApplicationContext(), tmpRequest);
                final LocationOption tmpOption = tmpClient.findCity(bIsOnline, strCity);


                if (handler != null) {
                    handler.post(new Runnable() {
                        public void run() {

                            if (isClosing())
                                return;

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (isClosing())
                                        return;

                                    hideProgress();

                                    AppLogger.get().info("MoAppA", "completeLocationEntries --- option:" + (null != tmpOption ? tmpOption.toString() : ""));

                                    if (null != tmpOption && null != tmpOption.getId() && null != tmpOption.getValue()) {
                                        AppLogger.get().info("MoAppA", "completeLocationEntries --- has option --- update");
                                        ModelStore.getInstance().getApplicant().setCity(tmpOption.getValue());
                                        ModelStore.getInstance().getApplicant().setCityId(tmpOption.getId());
                                        // The admin area lookup runs only after the city is
                                        // stored.
                                        completeAdminAreaEntry();
                                    } else
                                        navigateToModule(ResumeListFragment.class.getName(), 5);

                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * View-only mode starts by requesting the resume list. Otherwise the method intro (module 0)
     * opens if no fragment is on screen yet.
     */
    private void determineModuleOrigin() {

        AppLogger.get().info("MoAppA", "determineModuleOrigin --- START");

        if (viewModeOnly) {

            AppLogger.get().info("MoAppA", "determineModuleOrigin --- request resume list");
            requestResumeList();
        } else {

            AppLogger.get().info("MoAppA", "determineModuleOrigin --- view mobile methods");
            openModuleIfEmpty(0);
        }

    }

	/*
     * *********************************************************************
	 * PUBLIC METHODS
	 * *********************************************************************
	 */

    /**
     * Allows the user to review their choice before beginning the application.
     */
    public void displayMethodReview() {
        AppLogger.get().info("MoAppA", "displayMethodReview --- START");
        // For method 2, a usable email is checked first. When one is already known, the form opens
        // at once; otherwise the prompt opens and its action 9 shows the form. Methods 0, 1, 3
        // to 9 and 13 go straight to the form (module 2), and method 14 goes to the resume list
        // (module 4); both remove the intro. Other ids do nothing.
        switch (selectedMethodId) {
            case 2:
                showEmailAlert();
                break;
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:

                navigateToModule(ApplyIntroFragment.class.getName(), 2);

                break;
            case 14:

                navigateToModule(ApplyIntroFragment.class.getName(), 4);

                break;
            default:
                break;
        }
    }

    /**
     * Shares the URI saved by showResumeResult through an ACTION_SEND intent. A null or blank URI
     * does nothing.
     */
    @Override
    public void shareResumeData() {
        AppLogger.get().info("MoAppA", "shareResumeData --- START");
        if (null != shareResumeUri && !"".equals(shareResumeUri.trim())) {

            trackEvent(true, "|applyShareResume");

            IntentHelper.share(MobileAppActivity.this,
                    Intent.ACTION_SEND,
                    Uri.parse(shareResumeUri),
                    true);
        }
    }

    /**
     * Validates the applicant for a path. Errors are shown, and the flow moves on only when there
     * are none. Path 23 saves the application through processApplication(1). Other paths open
     * their module unless its tag is null or its module is -1.
     */
    @Override
    public void nextStep(int tmpPathId) {
        AppLogger.get().info("MoAppA", "Next STEP --- START, path:" + tmpPathId + ", description:" + PathDescriptions.describe(tmpPathId));

        final String strErrorMessage = NavigationHelper.validatePath(this, ModelStore.getInstance().getApplicant(), tmpPathId, true);

        if (!"".equals(strErrorMessage.trim())) {

            final String strTitle = StringResources.getString(this, StringIds.validationTitle);
            // The error text follows a bold header and two line breaks. The whole message is HTML,
            // which displayValidation renders with Html.fromHtml.
            final String tmpMsg = "<b>" + StringResources.getString(this, StringIds.validationHeader) + "</b><br><br>" + strErrorMessage;

            displayValidation(strTitle, tmpMsg);
        } else {
            final PathInfo tmpPathInfo = NavigationHelper.getPathInfo(tmpPathId);

            // Path 23 is tested before the path info is used.
            if (tmpPathId == 23) {
                processApplication(1);
            } else if (null != tmpPathInfo.getTag() && tmpPathInfo.getModule() != -1)
                navigateToModule(tmpPathInfo.getTag(), tmpPathInfo.getModule());

        }

    }

    /**
     * Type 2 returns the chosen resume name, type 1 the pending letter title, and any other type
     * the pending letter body. A null value returns "".
     */
    @Override
    public String getSelection(int tmpSelectionType) {
        AppLogger.get().info("MoAppA", "getSelection --- START, type:" + tmpSelectionType);

        String strSelection = "";
        if (tmpSelectionType == 2) {
            if (null == selectedResumeName)
                return strSelection;

            strSelection = selectedResumeName;
        } else if (tmpSelectionType == 1) {
            if (null == pendingCoverLetterTitle)
                return strSelection;

            strSelection = pendingCoverLetterTitle;
        } else {
            if (null == pendingCoverLetterBody)
                return strSelection;

            strSelection = pendingCoverLetterBody;
        }

        return strSelection;
    }

    @Override
    public CoverLetterListResponse getLetterData() {
        // Returns the held reference, which stays null until a letter list call returns 200.
        AppLogger.get().info("MoAppA", "getLetterData --- START");
        return coverLetterResponse;
    }

    @Override
    public VosJobApplicationDetailResponse getApplicationData() {

        AppLogger.get().info("MoAppA", "getApplicationData --- START, data:" + (null != applicationDetail ? applicationDetail.toString() : ""));
        return applicationDetail;
    }

    /**
     * Dispatches form actions by code. 0 creates a letter, 1 edits one, 2 selects one, 3 stores
     * letter text and asks to save it. 5 chooses a resume, and 6 and 7 preview one. 8 submits, 9
     * sets the email, 10 records completion, 11 reports missing answers, 12 opens the form, 13
     * quits and 99 tracks an event. Any other code does nothing.
     */
    @Override
    public void handleMoapItemSelection(final int tmpActionType, final String tmpOptional, final int tmpOptionalInteger) {

        AppLogger.get().debug("MoAppA", "handleMoapItemSelection --- START, type:" + tmpActionType + ", optional:" + (null != tmpOptional ? tmpOptional : "") + ", optionalId:" + tmpOptionalInteger);

        switch (tmpActionType) {
            case 0:

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- MOAP_CREATE_LETTER_ACTION");
                if (isFinishing())
                    return;

                LetterEditDialog tmpDialog;
                // A hidden editor is reset and reused. If there is none, or the current one is
                // showing, a new editor replaces the field.
                if (null == letterEditDialog || letterEditDialog.isShowing() == true) {
                    tmpDialog = new LetterEditDialog(MobileAppActivity.this, MobileAppActivity.this, viewHeight);
                    letterEditDialog = tmpDialog;
                } else {
                    letterEditDialog.reset();
                    tmpDialog = letterEditDialog;
                }

                tmpDialog.setEditing(false);
                // tmpDialog and letterEditDialog refer to the same editor at this point.
                letterEditDialog.show();

                break;

            case 1:

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- MOAP_EDIT_LETTER_ACTION");
                trackEvent(true, "|letterEdited");
                // Editing needs the letter id as non-blank text and a loaded, non-empty letter
                // list. Otherwise nothing happens.
                if (null != tmpOptional && !"".equals(tmpOptional.trim())) {
                    if (null != coverLetterResponse
                            && null != coverLetterResponse.getLetters()
                            && coverLetterResponse.getLetters().size() > 0) {
                        int intEditCoverLetterId = -1;
                        CoverLetter tmpCoverLetter = null;
                        try {
                            // Non-numeric text throws here, and the catch below only prints it. An
                            // id of -1 returns without opening the editor.
                            intEditCoverLetterId = Integer.valueOf(tmpOptional);

                            if (intEditCoverLetterId == -1)
                                return;

                            for (final CoverLetter tmpCover : coverLetterResponse.getLetters()) {
                                if (null == tmpCover)
                                    continue;
                                else if (tmpCover.getId() == intEditCoverLetterId) {
                                    // When no letter matches, setLetter below receives null.
                                    tmpCoverLetter = tmpCover;
                                    break;
                                }
                            }

                            if (isFinishing())
                                return;
                            // The same reuse rule as action 0: a hidden editor is reset, a showing
                            // or missing one is replaced.
                            if (null != letterEditDialog
                                    && false == letterEditDialog.isShowing()) {
                                letterEditDialog.reset();
                                letterEditDialog.setLetter(tmpCoverLetter);
                            } else {
                                letterEditDialog = new LetterEditDialog(MobileAppActivity.this, MobileAppActivity.this, viewHeight);
                                letterEditDialog.setLetter(tmpCoverLetter);
                            }
                            letterEditDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;

            case 2:

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- MOAP_USE_LETTER_ACTION, strOptional:" + (null != tmpOptional ? tmpOptional : ""));
                if (null != tmpOptional && !"".equals(tmpOptional.trim())) {
                    try {
                        // The text is trimmed before parsing, and text that is not a number sets
                        // -1. Null or blank text leaves the earlier selection as it was.
                        selectedCoverLetterId = Integer.valueOf(tmpOptional.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectedCoverLetterId = -1;
                    }
                }

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- selectedCoverLetterId:" + selectedCoverLetterId);

                if (selectedCoverLetterId != -1) {
                    if (null != coverLetterResponse
                            && null != coverLetterResponse.getLetters()
                            && coverLetterResponse.getLetters().size() > 0) {
                        for (final CoverLetter tmpCover : coverLetterResponse.getLetters()) {
                            if (null == tmpCover)
                                continue;
                            else if (tmpCover.getId() == selectedCoverLetterId) {
                                // The loop has no break, so with duplicate ids the last match
                                // supplies the title and body. An id not in the list keeps the
                                // earlier pending text.
                                pendingCoverLetterTitle = tmpCover.getTitle();
                                pendingCoverLetterBody = tmpCover.getBody();
                            }
                        }
                    }
                }
                if (isFragmentAdded(ApplyFormFragment.class.getName())) {
                    final ApplyFormFragment tmpfragment = ((ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName()));
                    if (null != tmpfragment)
                        tmpfragment.updateView();
                }
                break;
            case 3:

                String[] clParts = null;
                if (null != tmpOptional && !"".equals(tmpOptional.trim())) {
                    AppLogger.get().debug("MoAppA", "handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- optional string:" + tmpOptional);

                    // The text is expected as title|body, and the pipe is escaped because split
                    // takes a regex. For example, "Intro|Dear team|x" gives title "Intro" and body
                    // "Dear team", and the third part is dropped. "Intro|" splits to one part,
                    // giving an empty title and body that uploadCoverLetter answers with dialog
                    // 55.
                    if (tmpOptional.contains("|")) {
                        AppLogger.get().debug("MoAppA", "handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- the optional string contains a pipe");
                        clParts = tmpOptional.split("\\|");
                    }

                    if (null == clParts || clParts.length <= 1) {
                        AppLogger.get().debug("MoAppA", "handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- clParts null or length is 1 or 0");
                        pendingCoverLetterTitle = "";
                        pendingCoverLetterBody = "";
                    } else {
                        AppLogger.get().debug("MoAppA", "handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- clParts LENGTH: " + clParts.length);

                        pendingCoverLetterTitle = clParts[0];
                        AppLogger.get().debug("MoAppA", "handleMoapItemSelection --- strPendingClTitle: " + (null != pendingCoverLetterTitle ? pendingCoverLetterTitle : ""));

                        pendingCoverLetterBody = clParts[1];
                        AppLogger.get().debug("MoAppA", "handleMoapItemSelection --- strPendingClBody: " + (null != pendingCoverLetterBody ? pendingCoverLetterBody : ""));

                    }
                } else {
                    AppLogger.get().debug("MoAppA", "handleMoapItemSelection - MOAP_SAVE_LETTER_ACTION --- optional string is null or blank");
                    pendingCoverLetterTitle = "";
                    pendingCoverLetterBody = "";
                }

                // The integer argument becomes pendingCoverLetterId for the upload.
                showEditCreateNotice(tmpOptionalInteger);

                break;
            case 5:

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- MOAP_USE_RESUME");
                trackEvent(true, "|useResume");
                if (tmpOptional != null) {
                    try {
                        // Text that NumberUtils does not accept as an integer becomes -1. Blank
                        // text leaves the earlier id in place.
                        if (!"".equals(tmpOptional.trim()))
                            selectedResumeId = NumberUtils.isInteger(tmpOptional.trim()) ? Integer.valueOf(tmpOptional.trim()) : -1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectedResumeId = -1;
                    }
                }

                if (selectedResumeId != -1) {

                    if (null != resumeListResponse
                            && resumeListResponse.getResumes() != null
                            && resumeListResponse.getResumes().size() > 0)

                        for (final ResumeItem tmpResume : resumeListResponse.getResumes()) {
                            // selectedResumeName takes the match's name, and the last match wins. If
                            // the id is not in the list, the previous name stays.
                            if (null != tmpResume && tmpResume.getId() == selectedResumeId)
                                selectedResumeName = tmpResume.getName();
                        }
                }

                if (isFragmentAdded(ApplyFormFragment.class.getName())) {
                    final ApplyFormFragment tmpfragment = ((ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName()));
                    if (null != tmpfragment)
                        tmpfragment.updateView();
                }

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- selectedResumeId:" + selectedResumeId);
                break;

            case 6:
            case 7:

                AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- MOAP_PREVIEW_RESUME");
                if (null != tmpOptional) {
                    try {
                        if (!"".equals(tmpOptional.trim())) {
                            // The preview writes the same selectedResumeId that submitApplication
                            // reads, so a previewed resume also becomes the resume that will be
                            // submitted.
                            selectedResumeId = NumberUtils.isInteger(tmpOptional.trim()) ? Integer.valueOf(tmpOptional.trim()) : -1;
                            AppLogger.get().debug("MoAppA", "handleMoapItemSelection -- selectedResumeId:" + selectedResumeId + ", showResume");
                            showResume();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        selectedResumeId = -1;
                    }
                }

                break;
            case 8:
                submitApplication();
                break;

            case 9:
                // Null is stored as given. submitApplication then falls back to the job detail's
                // email.
                applyEmail = tmpOptional;

                if (null != applyEmail)
                    AppLogger.get().debug("MoAppA", "handleMoapItemSelection --- emailOfChoice:" + applyEmail);

                // Passes "" as the tag to remove, then opens the form or, if it is already added,
                // refreshes it.
                navigateToModule("", 2);
                break;

            case 10:
                if (isFragmentAdded(ApplyFormFragment.class.getName())) {
                    final ApplyFormFragment tmpfragment = ((ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName()));
                    if (null != tmpfragment)
                        tmpfragment.setCompletion(tmpOptional, tmpOptionalInteger);
                }

                // Runs after the completion is stored, so markSubmitted sees the updated
                // isComplete value.
                markSubmitted();
                break;

            case 11:
                trackEvent(true, "|missingApplyAnswers");
                showErrorDialog(44);

                break;
            case 12:

                navigateToModule("", 2);
                break;
            case 13:
                trackEvent(true, "|quitApply");

                // finishApply(true) sets RESULT_OK before the activity finishes.
                finishApply(true);
                break;
            case 99:

                trackEvent(true, (null != tmpOptional ? tmpOptional : ""));
                break;
            default:
                break;
        }
    }

    /**
     * Shows dialog 44, the same dialog action 11 shows for missing answers.
     */
    @Override
    public void promptUser(int tmpErrorCode) {
        AppLogger.get().info("MoAppA", "promptUser --- START");
        showErrorDialog(44);
    }

    /**
     * Transaction 0 previews the PDF at ModelStore's URL, and 2 submits. Any other value saves;
     * nextStep passes 1.
     */
    @Override
    public void processApplication(int tmpTransaction) {
        AppLogger.get().info("MoAppA", "processApplication --- START, transaction:" + tmpTransaction);

        if (tmpTransaction == 0) {
            String tmpURL = ModelStore.getInstance().getPdfUrl();

            AppLogger.get().info("MoAppA", "processApplication --- previewSosaPdf");
            viewSosaAppPdf(tmpURL);
        } else if (tmpTransaction == 2) {

            AppLogger.get().info("MoAppA", "processApplication --- submitSosaResumeApp");
            submitSosaResumeApp();
        } else {
            AppLogger.get().info("MoAppA", "processApplication --- saveSosaApplication");
            saveSosaApplication();
        }
    }

    /**
     * RESULT_OK is set only for a completed flow. Otherwise any earlier setResult stays in place,
     * such as the 10010 set by dialog 30.
     */
    @Override
    public void finishApply(final boolean tmpIsComplete) {
        if (tmpIsComplete)
            setResult(RESULT_OK);
        finish();
    }

    /**
     * Type 2 returns the resume id. Any other type returns the cover letter id, which is -1 when
     * none is chosen.
     */
    @Override
    public int getSelectedId(int tmpSelectedIdType) {
        AppLogger.get().info("MoAppA", "getSelectedId --- START, type:" + tmpSelectedIdType);
        return tmpSelectedIdType == 2 ? selectedResumeId : selectedCoverLetterId;
    }

    @Override
    public boolean isViewModeOnly() {
        return viewModeOnly;
    }

    /**
     * Removes the fragment with the given tag, then adds the requested module with the current
     * viewHeight.
     */
    @Override
    public void navigateToModule(String tmpDismissTag, int intWhichFragment) {
        AppLogger.get().info("MoAppA", "navigateToModule --- START, moduleCode:" + intWhichFragment + ",strDismissTag:" + (null != tmpDismissTag ? tmpDismissTag : ""));


        removeFragment(tmpDismissTag);

        final Bundle tmpArgs = new Bundle();
        tmpArgs.putInt("VIEW_HEIGHT", viewHeight);

        addModule(intWhichFragment, tmpArgs);
    }


    /**
     * Starts the letter list call. handleCoverLetterListResult stores a 200 result and refreshes
     * section 1 of the form.
     */
    @Override
    public void fetchCoverLetters() {

        AppLogger.get().debug("MoAppA", "fetchCoverLetters -- fetch");
        trackEvent(true, "|getApplyCoverLetters");
        new CoverLetterListTask(new CoverLetterListCallback(this)).execute(VosRequestFactory.getCoverLetterListRequest(this));
    }

    @Override
    public ResumeSubmitResponse getSubmitResponse() {
        return submittedResumeResponse;
    }

    /**
     * Negative input types are ignored and leave the stored input state as it was. Otherwise the
     * tag, type and path are stored for updateInputOption, and the picker (module 50) opens with
     * module_2_update set to the path.
     */
    @Override
    public void displayInputOptions(final String tmpTag, final int tmpPathId, final int tmpInputType) {
        AppLogger.get().info("MoAppA", "displayInputOptions --- START, pathId:" + tmpPathId + ", inputType:" + tmpInputType + ", strTag" + tmpTag);


        if (tmpInputType >= 0) {
            inputTag = tmpTag;
            inputType = tmpInputType;
            selectedPathId = tmpPathId;

            final Bundle tmpArgs = new Bundle();
            tmpArgs.putInt("VIEW_HEIGHT", viewHeight);
            tmpArgs.putInt("InputType", tmpInputType);
            tmpArgs.putInt("module_2_update", tmpPathId);

            addModule(50, tmpArgs);
        }
    }

    /**
     * Types 26, 27, 30 and 31 store the date in ModelStore. Types 82/83, 86/87 and 76 to 79 go to
     * the open choice, date and detail fragments as a LocationOption whose first value is "".
     * Other types are ignored.
     */
    @Override
    public void updateDate(int tmpInputType, String tmpOption) {
        AppLogger.get().info("MoAppA", "updateDate --- START, inputType:" + LocationOption.getTypeName(tmpInputType) + ", option:" + (null != tmpOption ? tmpOption : ""));


        switch (tmpInputType) {
            case 26:
            case 27:
            case 30:
            case 31:
                ModelStore.getInstance().setDate(tmpInputType, tmpOption);
                break;

            case 82:
            case 83:
                if (isFragmentAdded(SosaChoiceFragment.class.getName())) {
                    final SosaChoiceFragment tmpFragment = (SosaChoiceFragment) getSupportFragmentManager().findFragmentByTag(SosaChoiceFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, new LocationOption("", tmpOption));
                }
                break;
            case 86:
            case 87:
                if (isFragmentAdded(SosaDateFragment.class.getName())) {
                    final SosaDateFragment tmpFragment = (SosaDateFragment) getSupportFragmentManager().findFragmentByTag(SosaDateFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, new LocationOption("", tmpOption));
                }
                break;
            case 76:
            case 77:
            case 78:
            case 79:
                if (isFragmentAdded(SosaDetailFragment.class.getName())) {
                    final SosaDetailFragment tmpFragment = (SosaDetailFragment) getSupportFragmentManager().findFragmentByTag(SosaDetailFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.updateOption(tmpInputType, new LocationOption("", tmpOption));
                }
                break;

            default:
                break;
        }

    }


    /**
     * When a job that is not view-only has at least one question, the question module (1) opens
     * with a fresh viewHeight. Otherwise the flow goes straight to displayMethodReview.
     */
    @Override
    public void askQuestionsAsNeeded() {

        boolean bHasQuestions = false;

        if (!viewModeOnly) {
            if (null != applicationDetail
                    && null != applicationDetail.getQuestionSet()
                    && applicationDetail.getQuestionSet().size() > 0)
                bHasQuestions = true;
        }

        if (bHasQuestions) {
            AppLogger.get().info("MoAppA", "askQuestionsAsNeeded --- has questions");
            viewHeight = AppSettings.getInstance().getViewHeight();

            final Bundle tmpArgs = new Bundle();
            tmpArgs.putInt("VIEW_HEIGHT", viewHeight);

            addModule(1, tmpArgs);
        } else {
            displayMethodReview();
        }
    }

    /**
     * Maps module codes to fragments. Each fragment is tagged with its class name and added only
     * if not already present. For codes 2, 13, 14, 15, 18 and 21, an existing fragment is
     * refreshed instead. Codes 0, 1, 2, 50 and 100 pass false as addFragment's last argument, the
     * rest true. Unknown codes and a closing activity add nothing.
     */
    @Override
    public void addModule(int which, Bundle tmpArguments) {

        if (isClosing())
            return;

        AppLogger.get().info("MoAppA", "addModule --- which:" + ModuleNames.describe(which) + " OR " + PathDescriptions.describe(which));
        ActivityThemer.apply(this);
        switch (which) {
            case 0:

                if (!isFragmentAdded(ApplyIntroFragment.class.getName())) {
                    Fragment mContent = new ApplyIntroFragment();
                    if (null != tmpArguments)
                        mContent.setArguments(tmpArguments);
                    // The class-name tag is what isFragmentAdded and findFragmentByTag look up
                    // throughout this class.
                    addFragment(ResourceIds.moduleContainer, mContent, ApplyIntroFragment.class.getName(), false);
                }

                break;
            case 1:
                if (!isFragmentAdded(ApplyQuestionFragment.class.getName())) {
                    Fragment mContent = new ApplyQuestionFragment();
                    if (null != tmpArguments)
                        mContent.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, mContent, ApplyQuestionFragment.class.getName(), false);
                }
                break;
            case 2:

                if (!isFragmentAdded(ApplyFormFragment.class.getName())) {
                    Fragment tmpFragment = new ApplyFormFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, ApplyFormFragment.class.getName(), false);
                } else {
                    final ApplyFormFragment tmpfragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.updateView();
                }

                break;
            case 50:

                // ActivityThemer.apply runs a second time for this module.
                ActivityThemer.apply(this);

                if (!isFragmentAdded(SosaIntroFragment.class.getName())) {
                    Fragment mContent = new SosaIntroFragment();
                    if (null != tmpArguments)
                        mContent.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, mContent, SosaIntroFragment.class.getName(), false);
                }
                break;
            case 51:

                if (!isFragmentAdded(SosaCommentFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaCommentFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaCommentFragment.class.getName(), true);
                }
                break;
            case 60:
            case 70:

                if (!isFragmentAdded(SosaLangWrittenFragment.class.getName())) {

                    final Fragment tmpFragment = new SosaLangWrittenFragment();
                    if (null != tmpArguments) {
                        // Codes 70 and 90 are 60 and 80 with bEditing set to true. With null
                        // arguments the flag is not set at all.
                        if (which == 70)
                            tmpArguments.putBoolean("bEditing", true);
                        tmpFragment.setArguments(tmpArguments);
                    }

                    AppLogger.get().info("MoAppA", "addFragment--- has SosaLangWrittenFG");
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaLangWrittenFragment.class.getName(), true);
                } else {
                    AppLogger.get().info("MoAppA", "addModule--- has SosaLangWrittenFG");
                }


                break;
            case 80:
            case 90:
                if (!isFragmentAdded(SosaLangSelectFragment.class.getName())) {
                    AppLogger.get().info("MoAppA", "addModule--- no instance of SosaLangSelectFG");
                    Fragment tmpFragment = new SosaLangSelectFragment();
                    if (null != tmpArguments) {
                        if (which == 90)
                            tmpArguments.putBoolean("bEditing", true);
                        tmpFragment.setArguments(tmpArguments);
                    }
                    AppLogger.get().info("MoAppA", "addFragment--- has SosaLangSelectFG");
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaLangSelectFragment.class.getName(), true);
                } else {
                    AppLogger.get().info("MoAppA", "addModule--- has SosaLangSelectFG");
                }
                break;
            case 100:
                if (!isFragmentAdded(SosaDateChoiceFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaDateChoiceFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaDateChoiceFragment.class.getName(), false);
                }

                break;
            case 4:

                if (!isFragmentAdded(ResumeListFragment.class.getName())) {
                    final Fragment tmpFragment = new ResumeListFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, ResumeListFragment.class.getName(), true);
                }

                break;
            case 5:

                if (!isFragmentAdded(SosaEmployerFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaEmployerFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaEmployerFragment.class.getName(), true);
                }

                break;
            case 6:

                if (!isFragmentAdded(SosaLanguageFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaLanguageFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaLanguageFragment.class.getName(), true);
                }

                break;
            case 7:

                if (!isFragmentAdded(SosaSalaryFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaSalaryFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaSalaryFragment.class.getName(), true);
                }

                break;
            case 8:

                if (!isFragmentAdded(SosaAccountFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaAccountFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaAccountFragment.class.getName(), true);
                }

                break;
            case 9:

                if (!isFragmentAdded(SosaCertificationFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaCertificationFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaCertificationFragment.class.getName(), true);
                }

                break;
            case 10:

                if (!isFragmentAdded(SosaReferenceFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaReferenceFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaReferenceFragment.class.getName(), true);
                }

                break;
            case 11:

                if (!isFragmentAdded(SosaSkillFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaSkillFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaSkillFragment.class.getName(), true);
                }

                break;
            case 12:

                if (!isFragmentAdded(SosaWorkFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaWorkFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaWorkFragment.class.getName(), true);
                }

                break;
            case 13:

                if (!isFragmentAdded(SosaTrainingFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaTrainingFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);

                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaTrainingFragment.class.getName(), true);
                } else {
                    final SosaTrainingFragment tmpfragment = (SosaTrainingFragment) getSupportFragmentManager().findFragmentByTag(SosaTrainingFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadItems();
                }
                break;
            case 14:

                if (!isFragmentAdded(SosaEducationFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaEducationFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaEducationFragment.class.getName(), true);
                } else {
                    final SosaEducationFragment tmpfragment = (SosaEducationFragment) getSupportFragmentManager().findFragmentByTag(SosaEducationFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadItems();
                }

                break;
            case 15:

                if (!isFragmentAdded(SosaSummaryFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaSummaryFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaSummaryFragment.class.getName(), true);
                } else {
                    final SosaSummaryFragment tmpfragment = (SosaSummaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSummaryFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadList();
                }

                break;
            case 16:

                if (!isFragmentAdded(SosaLicenseFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaLicenseFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaLicenseFragment.class.getName(), true);
                }

                break;
            case 17:

                if (!isFragmentAdded(SosaCertFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaCertFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaCertFragment.class.getName(), true);
                }
                break;
            case 18:

                if (!isFragmentAdded(SosaMilitaryFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaMilitaryFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaMilitaryFragment.class.getName(), true);
                } else {
                    SosaMilitaryFragment frg = (SosaMilitaryFragment) getSupportFragmentManager().findFragmentByTag(SosaMilitaryFragment.class.getName());
                    if (null != frg)
                        frg.reloadEntries();
                }

                break;
            case 19:


                if (!isFragmentAdded(SosaNoticeFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaNoticeFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaNoticeFragment.class.getName(), true);
                }
                break;
            case 20:


                if (!isFragmentAdded(SosaHistoryFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaHistoryFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);

                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaHistoryFragment.class.getName(), true);
                }

                break;
            case 21:

                if (!isFragmentAdded(SosaVolunteerFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaVolunteerFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);

                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaVolunteerFragment.class.getName(), true);
                } else {
                    final SosaVolunteerFragment tmpfragment = (SosaVolunteerFragment) getSupportFragmentManager().findFragmentByTag(SosaVolunteerFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadList();
                }
                break;
            case 22:

                if (!isFragmentAdded(SosaReviewFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaReviewFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaReviewFragment.class.getName(), true);
                }

                break;
            case 23:

                if (!isFragmentAdded(SosaGeoFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaGeoFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaGeoFragment.class.getName(), true);
                }

                break;
            case 24:

                if (!isFragmentAdded(SosaStatusFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaStatusFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaStatusFragment.class.getName(), true);
                }

                break;
            case 25:
                if (!isFragmentAdded(SosaChoiceFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaChoiceFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaChoiceFragment.class.getName(), true);
                }

                break;
            case 26:
                if (!isFragmentAdded(SosaDetailFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaDetailFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaDetailFragment.class.getName(), true);
                }
                break;
            case 27:

                if (!isFragmentAdded(SosaDateFragment.class.getName())) {
                    final Fragment tmpFragment = new SosaDateFragment();
                    if (null != tmpArguments)
                        tmpFragment.setArguments(tmpArguments);
                    addFragment(ResourceIds.moduleContainer, tmpFragment, SosaDateFragment.class.getName(), true);
                }

                break;


            default:
                break;
        }
    }

    @Override
    public ResumeListResponse getResumeListData() {
        AppLogger.get().info("MoAppA", "getResumeListData --- START");
        return resumeListResponse;
    }

    /**
     * Only codes 21 and 15 are handled, by reloading the volunteer or summary list. Other codes do
     * nothing.
     */
    @Override
    public void refreshModule(int tmpModuleCode) {
        switch (tmpModuleCode) {

            case 21:

                if (isFragmentAdded(SosaVolunteerFragment.class.getName())) {

                    final SosaVolunteerFragment tmpFragment = (SosaVolunteerFragment) getSupportFragmentManager().findFragmentByTag(SosaVolunteerFragment.class.getName());
                    if (null != tmpFragment)
                        tmpFragment.reloadList();
                }
                break;
            case 15:

                if (isFragmentAdded(SosaSummaryFragment.class.getName())) {
                    final SosaSummaryFragment tmpfragment = (SosaSummaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSummaryFragment.class.getName());
                    if (null != tmpfragment)
                        tmpfragment.reloadList();
                }
                break;
        }
    }

    /**
     * The message goes into the arguments as INFO, and tmpInsertCode chooses which module
     * addModule opens.
     */
    @Override
    public void displayInfo(int tmpOriginCode, String tmpMessage, int tmpInsertCode) {


        final Bundle tmpArgs = new Bundle();
        tmpArgs.putInt("VIEW_HEIGHT", viewHeight);
        tmpArgs.putString("INFO", tmpMessage);

        addModule(tmpInsertCode, tmpArgs);
    }

    /**
     * Applies an option picked for the current input. For paths 25 to 27 only the entry fragments
     * are updated. Other paths write the option into ModelStore by input type and reload the
     * fragment for the path.
     */
    @Override
    public void updateInputOption(final int tmpInputType, final LocationOption tmpOption, final boolean tmpIsLocation) {


        AppLogger.get().info("MoAppA", "updateInputOption --- START, inputType:" + tmpInputType + ", option name:" + LocationOption.getTypeName(tmpInputType) + ", option:" + (null != tmpOption ? tmpOption.toString() : "") + ", bIsLocation:" + tmpIsLocation);

        // Nothing happens when there is no applicant, or when the option is null or has no label.
        if (null == ModelStore.getInstance().getApplicant())
            return;
        else if (tmpOption == null || null == tmpOption.getLabel())
            return;

        boolean bIsEntryUpdate = false;

        switch (selectedPathId) {
            case 25:
            case 26:
            case 27:
                bIsEntryUpdate = true;
                break;
            default:
                break;
        }


        if (bIsEntryUpdate) {
            AppLogger.get().info("MoAppA", "updateInputOption --- updateEntry");
        } else {
            AppLogger.get().info("MoAppA", "updateInputOption --- core update");
            ModelStore.getInstance().updateOption(tmpOption, tmpInputType);
        }

        AppLogger.get().info("MoAppA", "updateInputOption --- tag:" + (null != inputTag ? inputTag : "") + ", selectedPathId:" + selectedPathId);

        if (bIsEntryUpdate)
            updateDataEntryView(tmpInputType, tmpOption);
        else
            refreshFragmentForPath();

    }

    @Override
    public boolean isChangingConfigurations() {
        AppLogger.get().info("MoAppA", "isChangingConfigurations --- START");
        return super.isChangingConfigurations();
    }

    @Override
    public boolean isViewOnly() {
        return viewModeOnly;
    }

    /**
     * Stores the survey answers, removes the question fragment, then continues with method review
     * for the selected method.
     */
    @Override
    public void updateSurvey(final ArrayList<SurveyAnswer> tmpAnswers) {

        AppLogger.get().info("MoAppA", "updateSurvey --- START");

        if (null != surveyAnswers) {
            surveyAnswers.clear();
            surveyAnswers.addAll(tmpAnswers);
        } else
            surveyAnswers = tmpAnswers;

        // The question fragment is removed before review, so the next module replaces it on
        // screen.
        removeFragment(ApplyQuestionFragment.class.getName());
        displayMethodReview();
    }


    /**
     * Type 0 starts a new entry with id -1 and no preview. Other types open a detail dialog, but
     * only when the detail has a PDF URL. Its buttons preview the PDF and, outside view-only mode,
     * edit or preview the entry by its application id.
     */
    @Override
    public void processSosaRequest(int tmpPathId, SosaRequestItem tmpSosaRequest) {
        AppLogger.get().info("MoAppA", "processSosaRequest --- START, position:" + tmpPathId + ", field=" + (tmpSosaRequest != null ? tmpSosaRequest.toString() : ""));

        if (null == tmpSosaRequest
                || null == tmpSosaRequest.getDetail()
                || isClosing())
            return;

        if (tmpSosaRequest.getType() == 0) {
            AppLogger.get().info("MoAppA", "processSosaRequest --- CREATE");
            requestSosaDetail(-1, false);
        } else if (null != tmpSosaRequest.getDetail()
                && null != tmpSosaRequest.getDetail().getPdfUrl()
                && !"".equals(tmpSosaRequest.getDetail().getPdfUrl().trim())) {
            // The shared alert and any showing detail dialog are closed, so only one detail dialog
            // is on screen.
            closeDialog(alertDialog);

            if (null != sosaDetailDialog && sosaDetailDialog.isShowing())
                sosaDetailDialog.cancel();

            sosaDetailDialog = new SosaDetailDialog(MobileAppActivity.this, tmpSosaRequest.getDetail());

            sosaDetailDialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringResources.getString(this, StringIds.sosaPdfLabel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The detail is read from the clicked dialog itself when the button is
                    // pressed.
                    if (dialog instanceof SosaDetailDialog) {
                        final SosaDetailItem tmpItem = ((SosaDetailDialog) dialog).getDetail();

                        if (null == tmpItem || null == tmpItem.getPdfUrl() || "".equals(tmpItem.getPdfUrl().trim()))
                            return;

                        AppLogger.get().info("MoAppA", "onDialogClick --- previewSosaPdf ---- processSosaRequest --- next");
                        viewSosaAppPdf(tmpItem.getPdfUrl());
                    }
                }
            });

            if (!viewModeOnly) {
                sosaDetailDialog.setButton(DialogInterface.BUTTON_NEUTRAL, Html.fromHtml(StringResources.getString(this, StringIds.sosaEditLabel)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (dialog instanceof SosaDetailDialog) {
                            final SosaDetailItem tmpItem = ((SosaDetailDialog) dialog).getDetail();
                            // A missing item falls back to id -1, the same id used to start a new
                            // entry.
                            requestSosaDetail((null != tmpItem ? tmpItem.getApplicationId() : -1), false);
                        }
                    }
                });
                sosaDetailDialog.setButton(DialogInterface.BUTTON_POSITIVE, StringResources.getString(MobileAppActivity.this, StringIds.sosaPreviewLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (dialog instanceof SosaDetailDialog) {
                            final SosaDetailItem tmpItem = ((SosaDetailDialog) dialog).getDetail();
                            requestSosaDetail((null != tmpItem ? tmpItem.getApplicationId() : -1), true);
                        }
                    }
                });
            }
            sosaDetailDialog.show();
        }

    }

    @Override
    public void refreshHistory() {
        updateHistory();
    }

    /**
     * Stores the input target, shapes the filter by resource type, then starts loadLocationData.
     * Type 20 and unknown types clear the filter. Type 10 trims a filter longer than two
     * characters. Types 11 to 13 resolve the filter text, and when it is blank they fall back to
     * the default location text, then to the defaultLocationFilter string.
     */
    @Override
    public void getLocationInput(final String tmpTag, final int tmpPathId, final int tmpResourceType, final int tmpOptionCode,
                                 final int tmpLocationId, String tmpFilter) {

        AppLogger.get().info("MoAppA", "getLocationInput --- START, strTag:" + (null != tmpTag ? tmpTag : "")
                + ", pathId:" + tmpPathId
                + ", resourceType:" + tmpResourceType
                + ",inputType:" + tmpOptionCode
                + ", viewId:" + tmpLocationId
                + ", strFilterData:" + (null != tmpFilter ? tmpFilter : ""));

        // inputType stores the option code, not tmpResourceType; loadLocationData later hands it to
        // the picker as "InputType".
        inputTag = tmpTag;
        inputType = tmpOptionCode;
        selectedPathId = tmpPathId;

        switch (tmpResourceType) {
            case 20:

                tmpFilter = "";

                break;
            case 10:
                // Filters of two characters or fewer pass unchanged; for example "NY" is kept, and
                // null becomes "".
                if (null != tmpFilter && tmpFilter.length() > 2) {
                    tmpFilter = NavigationHelper.trimFilter(tmpFilter);
                } else if (null == tmpFilter)
                    tmpFilter = "";

                break;
            case 11:
            case 12:
            case 13:
                if (null != tmpFilter && tmpFilter.trim().length() > 2) {
                    // A filter of one or two characters after trimming matches neither branch and
                    // is kept as given. For example, "ab" passes through unresolved.
                    tmpFilter = StringResources.ResourceText.resolve(this, tmpFilter);
                } else if (null == tmpFilter || "".equals(tmpFilter.trim())) {
                    final String strSubDescription = StringResources.ResourceText.resolve(this, ModelStore.getInstance().getDefaultLocation());
                    tmpFilter = null != strSubDescription && !"".equals(strSubDescription.trim()) ? strSubDescription : StringResources.getString(this, StringIds.defaultLocationFilter);
                }

                break;
            default:
                AppLogger.get().info("MoAppA", "getLocationInput --- none");
                tmpFilter = "";

                break;
        }

        // tmpLocationId becomes the request's option id. Inside loadLocationData only type 10
        // passes its filter on to the lookup.
        loadLocationData(tmpFilter, tmpResourceType, tmpLocationId);
    }


    /**
     * Request 202 with RESULT_OK takes the resume chosen elsewhere from AppState. It becomes the
     * selection, with a null name stored as "", and the form opens or refreshes. super runs for
     * every request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == 202 && resultCode == RESULT_OK && AppState.getInstance().getSelectedResume() != null) {
            final ResumeItem tmpItem = AppState.getInstance().getSelectedResume();
            selectedResumeId = tmpItem.getId();
            selectedResumeName = null != tmpItem.getName() ? tmpItem.getName() : "";
            navigateToModule("", 2);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first added fragment in this fixed order handles back, and only that one. With none of
     * them added, the activity finishes, with RESULT_OK unless in view-only mode.
     */
    @Override
    public void onBackPressed() {

        if (isFragmentAdded(SosaDateChoiceFragment.class.getName())) {
            final SosaDateChoiceFragment tmpFragment = (SosaDateChoiceFragment) getSupportFragmentManager().findFragmentByTag(SosaDateChoiceFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaCommentFragment.class.getName())) {
            final SosaCommentFragment tmpFragment = (SosaCommentFragment) getSupportFragmentManager().findFragmentByTag(SosaCommentFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaLangWrittenFragment.class.getName())) {
            final SosaLangWrittenFragment tmpFragment = (SosaLangWrittenFragment) getSupportFragmentManager().findFragmentByTag(SosaLangWrittenFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaLangSelectFragment.class.getName())) {
            final SosaLangSelectFragment tmpFragment = (SosaLangSelectFragment) getSupportFragmentManager().findFragmentByTag(SosaLangSelectFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaIntroFragment.class.getName())) {
            final SosaIntroFragment tmpFragment = (SosaIntroFragment) getSupportFragmentManager().findFragmentByTag(SosaIntroFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaGeoFragment.class.getName())) {
            final SosaGeoFragment tmpFragment = (SosaGeoFragment) getSupportFragmentManager().findFragmentByTag(SosaGeoFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaReviewFragment.class.getName())) {
            final SosaReviewFragment tmpFragment = (SosaReviewFragment) getSupportFragmentManager().findFragmentByTag(SosaReviewFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaVolunteerFragment.class.getName())) {
            final SosaVolunteerFragment tmpFragment = (SosaVolunteerFragment) getSupportFragmentManager().findFragmentByTag(SosaVolunteerFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaHistoryFragment.class.getName())) {
            final SosaHistoryFragment tmpFragment = (SosaHistoryFragment) getSupportFragmentManager().findFragmentByTag(SosaHistoryFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(ResumeListFragment.class.getName())) {
            final ResumeListFragment tmpFragment = (ResumeListFragment) getSupportFragmentManager().findFragmentByTag(ResumeListFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaDateFragment.class.getName())) {
            final SosaDateFragment tmpFragment = (SosaDateFragment) getSupportFragmentManager().findFragmentByTag(SosaDateFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaChoiceFragment.class.getName())) {
            final SosaChoiceFragment tmpFragment = (SosaChoiceFragment) getSupportFragmentManager().findFragmentByTag(SosaChoiceFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaDetailFragment.class.getName())) {
            final SosaDetailFragment tmpFragment = (SosaDetailFragment) getSupportFragmentManager().findFragmentByTag(SosaDetailFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaNoticeFragment.class.getName())) {
            final SosaNoticeFragment tmpFragment = (SosaNoticeFragment) getSupportFragmentManager().findFragmentByTag(SosaNoticeFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaMilitaryFragment.class.getName())) {
            final SosaMilitaryFragment tmpFragment = (SosaMilitaryFragment) getSupportFragmentManager().findFragmentByTag(SosaMilitaryFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaCertFragment.class.getName())) {
            final SosaCertFragment tmpFragment = (SosaCertFragment) getSupportFragmentManager().findFragmentByTag(SosaCertFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaLicenseFragment.class.getName())) {
            final SosaLicenseFragment tmpFragment = (SosaLicenseFragment) getSupportFragmentManager().findFragmentByTag(SosaLicenseFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaSummaryFragment.class.getName())) {
            final SosaSummaryFragment tmpFragment = (SosaSummaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSummaryFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaEducationFragment.class.getName())) {
            final SosaEducationFragment tmpFragment = (SosaEducationFragment) getSupportFragmentManager().findFragmentByTag(SosaEducationFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaTrainingFragment.class.getName())) {
            final SosaTrainingFragment tmpFragment = (SosaTrainingFragment) getSupportFragmentManager().findFragmentByTag(SosaTrainingFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaWorkFragment.class.getName())) {
            final SosaWorkFragment tmpFragment = (SosaWorkFragment) getSupportFragmentManager().findFragmentByTag(SosaWorkFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaSkillFragment.class.getName())) {
            final SosaSkillFragment tmpFragment = (SosaSkillFragment) getSupportFragmentManager().findFragmentByTag(SosaSkillFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaReferenceFragment.class.getName())) {
            final SosaReferenceFragment tmpFragment = (SosaReferenceFragment) getSupportFragmentManager().findFragmentByTag(SosaReferenceFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaCertificationFragment.class.getName())) {
            final SosaCertificationFragment tmpFragment = (SosaCertificationFragment) getSupportFragmentManager().findFragmentByTag(SosaCertificationFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaAccountFragment.class.getName())) {
            final SosaAccountFragment tmpFragment = (SosaAccountFragment) getSupportFragmentManager().findFragmentByTag(SosaAccountFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaSalaryFragment.class.getName())) {
            final SosaSalaryFragment tmpFragment = (SosaSalaryFragment) getSupportFragmentManager().findFragmentByTag(SosaSalaryFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaLanguageFragment.class.getName())) {
            final SosaLanguageFragment tmpFragment = (SosaLanguageFragment) getSupportFragmentManager().findFragmentByTag(SosaLanguageFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(SosaEmployerFragment.class.getName())) {
            final SosaEmployerFragment tmpFragment = (SosaEmployerFragment) getSupportFragmentManager().findFragmentByTag(SosaEmployerFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(ApplyQuestionFragment.class.getName())) {
            final ApplyQuestionFragment tmpFragment = (ApplyQuestionFragment) getSupportFragmentManager().findFragmentByTag(ApplyQuestionFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(ApplyFormFragment.class.getName())) {
            final ApplyFormFragment tmpFragment = (ApplyFormFragment) getSupportFragmentManager().findFragmentByTag(ApplyFormFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else if (isFragmentAdded(ApplyIntroFragment.class.getName())) {
            final ApplyIntroFragment tmpFragment = (ApplyIntroFragment) getSupportFragmentManager().findFragmentByTag(ApplyIntroFragment.class.getName());
            if (null != tmpFragment)
                tmpFragment.handleBack();
        } else {

            if (!viewModeOnly)
                setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Builds the container layout, loads the job detail and starts the flow, or closes at once
     * when the job offers no apply options.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE); //Prevents screenshots and video recording

        // onResume repeats this null check, so a holder exists after either callback.
        if (null == dataHolder)
            dataHolder = new DataHolder();

        /* CREATE CONTENT */
        final RelativeLayout tmpLayout = new RelativeLayout(this);
        // The inner layout carries the container id that addModule adds every fragment into.
        tmpLayout.setId(ResourceIds.moduleContainer);
        tmpLayout.setBackgroundColor(ViewUtils.getColor(this, ColorIds.screenBackground));
        tmpLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        final RelativeLayout tmpContent = new RelativeLayout(this);
        tmpContent.setBackgroundColor(ViewUtils.getColor(this, ColorIds.screenBackground));
        tmpContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tmpContent.addView(tmpLayout);

        setContentView(tmpContent);

        AppLogger.get().debug("MoAppA", "onCreate --- bViewModeOnly:" + viewModeOnly);


        // View-only mode leaves applicationDetail null, so requests built from it use default ids.
        if (!viewModeOnly)
            applicationDetail = AppState.getInstance().getApplicationDetail();

        // Without any apply options the flow cannot start, so the activity finishes without
        // setting a result here.
        if (!viewModeOnly && (null == applicationDetail || null == applicationDetail.getApplyOptions() || applicationDetail.getApplyOptions().size() == 0)) {
            finishApply(false);
        } else {
            determineModuleOrigin();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The framework action bar is hidden whenever the options menu is created.
        if (null != getActionBar())
            getActionBar().hide();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * While the question fragment is added, Enter or numpad Enter submits it. The key is still
     * passed to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (isFragmentAdded(ApplyQuestionFragment.class.getName())) {
            AppLogger.get().debug("MoAppA", "onKeyDown --- FORM IS SHOWING");

            if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                AppLogger.get().debug("MoAppA", "onKeyDown --- KEYCODE_NUMPAD_ENTER OR KEYCODE_ENTER");
                trackEvent(true, "|enterKeyDuringApply");
                final ApplyQuestionFragment tmpFragment = (ApplyQuestionFragment) getSupportFragmentManager().findFragmentByTag(ApplyQuestionFragment.class.getName());

                if (null != tmpFragment)
                    tmpFragment.submitForm();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a pause that leads to finishing marks stopped and dismisses dialogs 17 to 19. A plain
     * pause leaves them in place.
     */
    @Override
    protected void onPause() {

        if (this.isFinishing()) {
            stopped = true;
            dismissDialogById(17);
            dismissDialogById(18);
            dismissDialogById(19);
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
        stopped = false;

        /* CHECK FOR LOGOUT */


        if (!loginChecked) {
            // The flag is set before the check, so the expiry test runs only while loginChecked is
            // false.
            loginChecked = true;
            if (StringResources.LoginChecker.isSessionExpired(this))
                showErrorDialog(30);
        }
    }

    /**
     * An empty fragment manager gets module 0, the method intro, even in view-only mode.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (null == dataHolder)
            dataHolder = new DataHolder();

        stopped = false;

        if (null != getSupportFragmentManager() && getSupportFragmentManager().getFragments().size() == 0) {
            addModule(0, null);
        }
    }

    /**
     * Every stop marks stopped and dismisses dialogs 17 to 19, so background results are dropped
     * until the next resume.
     */
    @Override
    protected void onStop() {

        super.onStop();
        stopped = true;

        dismissDialogById(17);
        dismissDialogById(18);
        dismissDialogById(19);
    }

    /**
     * The transaction code is passed straight to addModule as the module code; for example, 70
     * opens the written language module in editing mode. Unlike displayInputOptions, this method
     * does not store the tag, type or path.
     */
    @Override
    public void displayLanguageConfiguration(final String tmpEntryTag, final int tmpPathId, final int tmpTransactionCode,
                                             final int tmpInputViewId) {
        AppLogger.get().info("MoAppA", "displayLanguageConfiguration --- START, strTag:" + tmpEntryTag + ",path:" + tmpTransactionCode + ", pathId:" + tmpPathId + ", inputType:" + tmpInputViewId);

        final Bundle tmpArgs = new Bundle();
        tmpArgs.putInt("VIEW_HEIGHT", viewHeight);
        tmpArgs.putInt("InputType", tmpInputViewId);
        tmpArgs.putInt("module_2_update", tmpPathId);
        addModule(tmpTransactionCode, tmpArgs);
    }

    /**
     * Stores the input target the way displayInputOptions does, but without its negative check,
     * then opens the date choice module (100).
     */
    @Override
    public void displayDateOptions(final String tmpTag, final int tmpPathId, final int tmpInputType) {
        AppLogger.get().info("MoAppA", "displayDateOptions --- START, pathId:" + tmpPathId + ", inputType:" + tmpInputType + ", strTag" + tmpTag);

        inputTag = tmpTag;
        inputType = tmpInputType;
        selectedPathId = tmpPathId;

        final Bundle tmpArgs = new Bundle();
        tmpArgs.putInt("VIEW_HEIGHT", viewHeight);
        tmpArgs.putInt("InputType", tmpInputType);
        tmpArgs.putInt("module_2_update", tmpPathId);

        addModule(100, tmpArgs);
    }

    /**
     * Replaces any shared alert with a titled dialog. Its message is rendered from HTML, and its
     * single button closes it.
     */
    @Override
    public void displayValidation(final String tmpTitle, final String tmpMessage) {
        AppLogger.get().info("MoAppA", "displayValidation --- START, strTitle:" + (null != tmpTitle ? tmpTitle : "") + "," + (null != tmpMessage ? tmpMessage : ""));

        // Closing first keeps only one dialog in alertDialog, which then holds the new one.
        closeDialog(alertDialog);
        final AlertDialog.Builder builder = new StyledAlertBuilder(
                MobileAppActivity.this,
                -1,
                tmpTitle,
                "",
                false);

        builder.setMessage(Html.fromHtml(tmpMessage));
        builder.setPositiveButton(StringResources.getString(MobileAppActivity.this,
                StringIds.closeLabel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.show();
    }

    /**
     * Requests the user's resumes for the current job. Without a job detail, id -1 is sent.
     * respondToResumeListResponse stores a 200 result and refreshes or opens the form.
     */
    @Override
    public void requestResumeList() {
        AppLogger.get().debug("MoAppA", "requestResumeList --- START");
        new ResumeListTask(new ResumeListCallback(this)).execute(VosRequestFactory.getResumesRequest(this, (null != applicationDetail ? applicationDetail.getId() : -1)));

    }

    /**
     * Stores the method that displayMethodReview switches on and submitApplication sends. Call it
     * before review.
     */
    @Override
    public void setSelectedMethodId(int tmpSelectedMethod) {
        AppLogger.get().info("MoAppA", "setSelectedMethodId --- START, selectedMethodId:" + tmpSelectedMethod);
        selectedMethodId = tmpSelectedMethod;
    }


}
