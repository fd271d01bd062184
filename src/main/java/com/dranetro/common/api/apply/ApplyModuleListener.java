/*
 * Contract between the apply screens and their host. The screens read the application, cover
 * letters and resume list through the getters, and start loads through fetchCoverLetters and
 * requestResumeList. They report the user's actions back as numeric codes, mostly through
 * handleMoapItemSelection. They ask the host for the current selection by type code rather than
 * tracking it themselves.
 */
package com.dranetro.common.api.apply;

import com.dranetro.gsimobilewslib.mobile_apply.model.SurveyAnswer;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterListResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;

import java.util.ArrayList;

/**
 * ApplyModuleListener - the host of the apply screens (intro, questions, form) and their dialogs:
 * what they read of the application and how they report the user's choices.
 */
public interface ApplyModuleListener {

	void setSelectedMethodId(int methodId);

	void askQuestionsAsNeeded();

	void updateSurvey(ArrayList<SurveyAnswer> answers);

	VosJobApplicationDetailResponse getApplicationData();

	CoverLetterListResponse getLetterData();

	ResumeListResponse getResumeListData();

	void fetchCoverLetters();

	void requestResumeList();

	/**
	 * @param type 2 the selected resume's name, 1 the letter's title, any other the letter's body
	 */
	String getSelection(int type);

	/**
	 * @param type 2 the selected resume, any other the selected letter; -1 for none
	 */
	int getSelectedId(int type);

	/**
	 * @param action 0 new letter, 1 edit letter, 2 use letter, 3 save letter text ("title|body"),
	 * 5 use resume, 6 and 7 preview resume, 8 submit, 9 email chosen, 10 form completion,
	 * 11 missing answers, 12 show form, 13 quit, 99 event tag
	 */
	void handleMoapItemSelection(int action, String optional, int optionalInt);

	void promptUser(int errorCode);

	void shareResumeData();

	void finishApply(boolean complete);

	boolean isViewModeOnly();
}
